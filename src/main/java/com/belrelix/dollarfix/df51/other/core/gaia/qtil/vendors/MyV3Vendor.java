/*
 * Acts as the V3 vendor for ID 29. About 500 ms after construction it registers one
 * MyV3BasicPlugin each for EQ, ANC_CONTROL, STATUE and TOUCH. It starts or stops every plugin when
 * the vendor starts or stops. Commands are routed to the plugin keyed by a feature's value.
 */
package com.belrelix.dollarfix.df51.other.core.gaia.qtil.vendors;

import android.os.Handler;

import com.belrelix.dollarfix.df51.other.core.gaia.core.sending.GaiaSender;
import com.belrelix.dollarfix.df51.other.core.gaia.core.v3.V3Vendor;
import com.belrelix.dollarfix.df51.other.core.gaia.core.v3.packets.V3Packet;
import com.belrelix.dollarfix.df51.other.core.gaia.qtil.data.QTILFeature;
import com.belrelix.dollarfix.df51.other.core.gaia.qtil.plugins.v3.MyV3BasicPlugin;

public class MyV3Vendor extends V3Vendor implements QTILVendor {
    public MyV3Vendor(GaiaSender sender) {
        // 29 equals QTIL_V3_VENDOR_ID.
        super(29, sender);
        // Registers the feature plugins after a short delay.
        Handler mHandler = new Handler();
        // Handler() binds to the constructing thread's Looper, so the constructor must run on a
        // Looper thread; plugins are added there after the delay, and feature lookups depend on it
        // having passed.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                MyV3BasicPlugin pluginEQ = new MyV3BasicPlugin(QTILFeature.EQ, sender);
                MyV3BasicPlugin pluginANC = new MyV3BasicPlugin(QTILFeature.ANC_CONTROL, sender);
                MyV3BasicPlugin pluginStatue = new MyV3BasicPlugin(QTILFeature.STATUE, sender);
                MyV3BasicPlugin pluginTouch = new MyV3BasicPlugin(QTILFeature.TOUCH, sender);
                addPlugin(pluginEQ);
                addPlugin(pluginANC);
                addPlugin(pluginStatue);
                addPlugin(pluginTouch);
            }
        }, 500L);
    }

    public void release() {
    }

    protected void onStarted() {
        this.startAll();
    }

    protected void onNotSupported() {
    }

    protected void onUnhandledPacket(V3Packet packet) {
    }

    protected void onStopped() {
        this.stopAll();
    }

    public MyV3BasicPlugin getPlugin(QTILFeature feature) {
        // The cast holds for every plugin registered here, since each is a MyV3BasicPlugin.
        return (MyV3BasicPlugin) this.getPlugin(feature.getValue());
    }

    /**
     * Finds the plugin the same way as getPlugin(QTILFeature), then forwards the command ID and
     * bytes.
     */
    public void sendCommands(int commandId, byte[] commandKid, QTILFeature feature) {
        ((MyV3BasicPlugin) this.getPlugin(feature.getValue())).sendCommands(commandId, commandKid);
    }

    public void sendCommands(int commandId, QTILFeature feature) {
        ((MyV3BasicPlugin) this.getPlugin(feature.getValue())).sendCommands(commandId);
    }
}
