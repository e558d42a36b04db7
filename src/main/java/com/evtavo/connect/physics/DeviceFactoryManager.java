package com.evtavo.connect.physics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtavo.baisc.db.EvtaVoDBManager;
import com.evtavo.baisc.db.entity.DeviceListEntity;
import com.evtavo.connect.physics.bluetooth.BluetoothManager;
import com.evtavo.connect.physics.impl.IPhysics;
import com.evtavo.connect.physics.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the link to the diagnostic device and the state of the diagnostic session around it. The
 * app links over Bluetooth only (link mode {@link #LINK_MODE_BLUETOOTH}); other link modes are
 * never chosen.
 */
public final class DeviceFactoryManager {
    public static final int LINK_MODE_BLUETOOTH = 0;
    private static final String TAG = "DeviceFactoryManager";
    private static final DeviceFactoryManager INSTANCE = new DeviceFactoryManager();

    private IPhysics currentDevice;
    private final List<IPhysics> assitsPhysicsList = new ArrayList<>();
    private int linkMode = LINK_MODE_BLUETOOTH;
    private boolean resetStatus;
    private boolean tpmsDiagnoseRequestStatus;
    private boolean noQuitCarStatus;
    private boolean reconnect;
    private boolean needChangeLinkMode;
    private boolean supportOneRequestMoreAnswer;
    private Dialog selectModeDialog;
    private Object simulatorDataProcessor;

    private DeviceFactoryManager() {
    }

    public static DeviceFactoryManager getInstance() {
        return INSTANCE;
    }

    /** Links to the stored default device, replacing the current link. */
    public synchronized IPhysics CreateDeviceManager(Context context, boolean isReconnect) {
        DeviceListEntity def = EvtaVoDBManager.INSTANCE.database().getCarDeviceListDao().defDeviceListEntity();
        return connect(context, def == null ? null : def.getAddress(), isReconnect);
    }

    /** Links to the paired device of this Bluetooth name, else to the stored default device. */
    @SuppressLint("MissingPermission")
    public synchronized IPhysics CreateDeviceManager(Context context, boolean isReconnect, String deviceName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !TextUtils.isEmpty(deviceName)) {
            try {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    if (deviceName.equals(device.getName())) return connect(context, device.getAddress(), isReconnect);
                }
            } catch (SecurityException e) {
                MLog.e(TAG, "no Bluetooth permission: " + e);
            }
        }
        return CreateDeviceManager(context, isReconnect);
    }

    /** Links to the device of this Bluetooth address, replacing the current link; null without an address. */
    public synchronized IPhysics connect(Context context, String address, boolean isReconnect) {
        closeCurrentDevice();
        if (TextUtils.isEmpty(address)) {
            MLog.e(TAG, "no device address to link to");
            return null;
        }
        reconnect = isReconnect;
        BluetoothManager manager = new BluetoothManager(context, address);
        manager.setIsSupportOneRequestMoreAnswerDiagnoseMode(supportOneRequestMoreAnswer);
        currentDevice = manager;
        manager.connect();
        return manager;
    }

    public IPhysics getCurrentDevice() {
        return currentDevice;
    }

    /** Other links of the session (none: the app uses one device at a time). */
    public List<IPhysics> getAssitsPhysicsList() {
        return assitsPhysicsList;
    }

    public int getLinkMode() {
        return linkMode;
    }

    /** The link mode the device of this serial number uses; always Bluetooth here. */
    public int queryLinkMode(boolean refresh, Context context, String serialNo) {
        return linkMode;
    }

    /** Whether an attached USB device is a diagnostic device; never, as the app links over Bluetooth. */
    public boolean queryIsMatchDevice(Context context, Intent intent) {
        return false;
    }

    public boolean isStandAloneChipEthernet(Context context) {
        return false;
    }

    public boolean getIsBLEMode() {
        return false;
    }

    public boolean isNeedExcludeVoltageValidCheck() {
        return false;
    }

    public boolean getResetStatus() {
        return resetStatus;
    }

    public void setResetStatus(boolean resetStatus) {
        this.resetStatus = resetStatus;
    }

    public boolean isTPMSDiagnoseRequestStatus() {
        return tpmsDiagnoseRequestStatus;
    }

    public void setTPMSDiagnoseRequestStatus(boolean status) {
        this.tpmsDiagnoseRequestStatus = status;
    }

    public boolean getNoQuitCarStatus() {
        return noQuitCarStatus;
    }

    public void setNoQuitCarStatus(boolean noQuitCarStatus) {
        this.noQuitCarStatus = noQuitCarStatus;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setIsReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean getNeedChangeLinkMode() {
        return needChangeLinkMode;
    }

    public void setNeedChangeLinkMode(boolean needChangeLinkMode) {
        this.needChangeLinkMode = needChangeLinkMode;
    }

    public void setIsSupportOneRequestMoreAnswerDiagnoseMode(boolean support) {
        supportOneRequestMoreAnswer = support;
        if (currentDevice != null) currentDevice.setIsSupportOneRequestMoreAnswerDiagnoseMode(support);
    }

    public Dialog getSelectModeDialog() {
        return selectModeDialog;
    }

    public void setSelectModeDialog(Dialog dialog) {
        selectModeDialog = dialog;
    }

    public void setSimulatorDataProcessor(Object processor) {
        simulatorDataProcessor = processor;
    }

    /** Ends the link to the current device. */
    public synchronized void closeCurrentDevice() {
        if (currentDevice != null) {
            currentDevice.closeDevice();
            currentDevice = null;
        }
    }

    public void physicalCloseCurrentDevice() {
        closeCurrentDevice();
    }

    /** Stops a link that is still being set up. */
    public void stopConnectThread() {
        if (currentDevice != null && !currentDevice.isConnected()) closeCurrentDevice();
    }

    /** No socket server or DoIP services run for a Bluetooth link: nothing to release. */
    public void releaseSocketServer() {
    }

    public void stopPAD3DHCPForDoIPServices() {
    }

    /** Tells the app that the link to the device was closed (as the link does when it drops). */
    public void onDeviceClosedBroadcastReciver(Context context) {
        context.sendBroadcast(new Intent(IPhysics.ACTION_DPU_DEVICE_CONNECT_DISCONNECTED).setPackage(context.getPackageName()));
    }
}
