package com.evtavo.diagnosebase.ui.tpms;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavo.connect.physics.bluetooth.TpmsGunManager;
import com.evtavo.connect.physics.downloadbin.DownloadBinUpdate;
import com.evtavo.connect.physics.utils.ByteHexHelper;
import com.evtavo.tt.diagnosebases.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The TPMS tool of a TPMS diagnosis (linked over Bluetooth by the TPMS tool's own screens); none is linked until they link one. */
public class TpmsGunUtil {
    private static final TpmsGunUtil instance = new TpmsGunUtil();
    private TpmsGunManager currentDevice;
    private boolean reconnect;

    public static TpmsGunUtil getInstance() {
        return instance;
    }

    /** The linked TPMS tool, or null. */
    public TpmsGunManager getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(TpmsGunManager device) {
        currentDevice = device;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    /** The link to the tool failed: the user is told. */
    public void startBluetoothConnectFail(Context context) {
        ToastUtils.showShort(context.getString(R.string.diag_tpms_tool_not_linked));
    }

    /** Links the tool again; [onFail] runs when there is none to link. */
    public void startReconnectBluetooth(Context context, Function0<Unit> onFail) {
        if (currentDevice == null) {
            onFail.invoke();
            return;
        }
        reconnect = true;
        currentDevice.connect();
    }

    /** Hands the sensor software information [hex] to the tool [device]. */
    public void sendTpmsgunSoftInfo(TpmsGunManager device, String hex) {
        DownloadBinUpdate.request(device, 0x2122, ByteHexHelper.hexStringToBytes(hex));
    }
}
