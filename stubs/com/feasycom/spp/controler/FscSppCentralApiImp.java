// Stand-in for the Feasycom BLE/SPP SDK (com.feasycom, not served by any registry): opens an SPP
// (RFCOMM) link to the module (three tries, a second apart: the app's own link to it may just have
// closed), asks it for its update mode (AT+OTA, a command of this stand-in) and sends the firmware
// with XMODEM. The SDK's own update handshake (model and version checks, factory reset) is not known
// here, so the verify states never occur and reset is not used.
package com.feasycom.spp.controler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.feasycom.common.utils.MsgLogger;
import com.feasycom.ota.utils.XmodemUtils;

import java.util.UUID;

public final class FscSppCentralApiImp implements FscSppCentralApi {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final FscSppCentralApiImp INSTANCE = new FscSppCentralApiImp();
    private volatile FscSppCentralCallbacksImp callbacks = new FscSppCentralCallbacksImp();
    private BluetoothAdapter adapter;

    private FscSppCentralApiImp() {
    }

    public static FscSppCentralApiImp getInstance() {
        return INSTANCE;
    }

    public static FscSppCentralApiImp getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public void initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void setCallbacks(FscSppCentralCallbacksImp callbacks) {
        this.callbacks = callbacks != null ? callbacks : new FscSppCentralCallbacksImp();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void connectToOTAWithFactory(String address, byte[] dfuFile, boolean reset) {
        new Thread(() -> {
            callbacks.otaProgressUpdate(address, 0f, XmodemUtils.OTA_STATUS_BEGIN);
            boolean done = false;
            if (adapter == null) initialize();
            if (adapter != null && address != null && dfuFile != null) {
                for (int tries = 3; tries > 0 && !done; tries--) {
                    try (BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP)) {
                        adapter.cancelDiscovery();
                        socket.connect();
                        tries = 1;
                        socket.getOutputStream().write("AT+OTA\r".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
                        done = XmodemUtils.send(socket.getInputStream(), socket.getOutputStream(), dfuFile,
                                p -> callbacks.otaProgressUpdate(address, p, XmodemUtils.OTA_STATUS_PROCESSING));
                    } catch (Exception e) {
                        MsgLogger.e("OTA to " + address + " failed: " + e);
                        if (tries > 1) sleep();
                    }
                }
                callbacks.sppPeripheralDisconnected(address);
            }
            callbacks.otaProgressUpdate(address, done ? 100f : 0f,
                    done ? XmodemUtils.OTA_STATUS_FINISH : XmodemUtils.OTA_STATUS_FAILED);
        }, "FscSppOta").start();
    }

    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
