/*
 * Finds a Bluetooth device by name and connects to it through one shared instance. The constructor
 * builds a classic or BLE scan manager, as DeviceFactoryManager reports, and registers a listener
 * whose scan and list callbacks post message codes to mHandler, so list handling runs on the
 * handler's thread. On a list refresh, scan finish or code 180, findDevice reloads the scanned
 * list and AutoConnectBluet takes the first entry named mBTName or serialNo, connects it and stops
 * scanning. connectDevice either connects at once or, when the manager reports state 3, recreates
 * it or routes the connect through a check message. onDestroy stops the scan and drops the
 * instance.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants;
import com.evtavo.connect.physics.DeviceFactoryManager;
import com.evtavo.connect.physics.bluetooth.BluetoothManager;
import com.evtavo.connect.physics.bluetooth.BluetoothScanManager;
import com.evtavo.connect.physics.entity.BluetoothListDto;
import com.evtavo.connect.physics.impl.IPhysics;
import com.evtavo.connect.physics.listener.OnBluetoothListener;
import com.evtavo.connect.physics.utils.MLog;
import com.evtavo.connect.physics.utils.Tools;

import java.util.ArrayList;

public class BluetoothHelpUtils {

    private static BluetoothHelpUtils mInstance;
    private BluetoothScanManager mBluetoothScanManager;
    private ArrayList<BluetoothListDto> mBluetoothListAdapterArrayList = null;
    private Context mContext;
    BluetoothAdapter mBluetoothAdapter;
    private String serialNo;
    private String mBTName;
    private final int MESSAGE_DEVICE_CONNECTED_CHECK_ID = 20502;
    private int count = 3;
    boolean isFind = false;
    /**
     * When false, a match still stops the scan but no connection is started.
     */
    boolean autoConnected = true;

    /**
     * The context from the first call is kept; contexts passed later are ignored until onDestroy
     * clears mInstance.
     */
    public static BluetoothHelpUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BluetoothHelpUtils.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothHelpUtils(context);
                }
            }
        }
        return mInstance;
    }

    private BluetoothHelpUtils(Context context) {
        this.mContext = context;
        // Classic scanning when BLE mode is off, BLE scanning otherwise; the choice is fixed for
        // the life of this instance.
        if (!DeviceFactoryManager.getInstance().getIsBLEMode()) {
            mBluetoothScanManager = new BluetoothScanManager(mContext.getApplicationContext());
        } else {
            mBluetoothScanManager = new BluetoothScanManager(mContext.getApplicationContext(), true);
        }
        mBluetoothScanManager.setOnBluetoothListener(onBluetoothListener);
        mBluetoothListAdapterArrayList = new ArrayList();
    }

    private void startSearchBT() {
        // Adds to the current list without clearing it; findDevice later replaces its contents.
        mBluetoothListAdapterArrayList.addAll(mBluetoothScanManager.getBluetoothList());
        MLog.e("BtHelper", "start search bt mBluetoothListAdapterArrayList:" + mBluetoothListAdapterArrayList.size());
        startScan();
    }

    private void startScan() {
        if (mBluetoothScanManager != null) {
            mBluetoothScanManager.scanBluetoothList();
            // message 1 stops the scan after 10 seconds
            mHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    private void findDevice() {
        // Clears before copying, so entries from earlier refreshes are not kept twice.
        mBluetoothListAdapterArrayList.clear();
        mBluetoothListAdapterArrayList.addAll(mBluetoothScanManager.getBluetoothList());
        AutoConnectBluet();
    }

    private void connectDevice(BluetoothListDto bluetoothListDto) {

        if (bluetoothListDto != null) {
            // The flag is set by connectDevice(BluetoothManager, ...) right after a connect is
            // issued, so while it stays true a second call does nothing.
            if (DiagnoseConstants.driviceConnStatus) {
                return;
            }
            BluetoothManager bluetoothManager = null;
            // The device name is taken from bluetoothListDto.
            IPhysics mIPhysics = DeviceFactoryManager.getInstance().CreateDeviceManager(mContext, true, bluetoothListDto.getBluetoothDevice().getName());
            if (mIPhysics instanceof BluetoothManager) {
                bluetoothManager = (BluetoothManager) mIPhysics;
            }
            if (bluetoothManager != null) {
                // With state 3, a name that passes Tools.isTruck but not Tools.isCarAndHeavyduty
                // has its device closed and a fresh manager created before connecting; any other
                // name goes through deviceConnectedCheck.
                if (bluetoothManager.getState() == 3) {
                    if (Tools.isTruck(mContext, bluetoothListDto.getBluetoothDevice().getName()) && !Tools.isCarAndHeavyduty(mContext, bluetoothListDto.getBluetoothDevice().getName())) {
                        disconnectBluetoothPhysicalLink();
                        bluetoothManager = null;
                        IPhysics mPhysics = DeviceFactoryManager.getInstance().CreateDeviceManager(mContext, true, bluetoothListDto.getBluetoothDevice().getName());
                        if (mPhysics instanceof BluetoothManager) {
                            bluetoothManager = (BluetoothManager) mPhysics;
                        }

                        connectDevice(bluetoothManager, bluetoothListDto);
                    } else {
                        deviceConnectedCheck(1, bluetoothListDto);
                    }
                } else {
                    connectDevice(bluetoothManager, bluetoothListDto);
                }
            } else {
                MLog.d("BtHelper", "当前不是蓝牙连接模式 需关闭当前设备");
            }
        }
    }

    private void disconnectBluetoothPhysicalLink() {
        DeviceFactoryManager.getInstance().physicalCloseCurrentDevice();
    }


    void connectDevice(BluetoothManager bluetoothManager, BluetoothListDto bluetoothListDto) {
        if (bluetoothManager != null) {
            bluetoothManager.connectBluetoothDevice(bluetoothListDto.getBluetoothDevice());
            // The status flag is set as soon as the connect call is issued, not when the
            // connection succeeds.
            DiagnoseConstants.driviceConnStatus = true;
            bluetoothListDto.getBluetoothName();
            bluetoothListDto.getBluetoothAddress();
        } else {
            MLog.d("BtHelper", "当前不是蓝牙连接模式 需关闭当前设备");
        }
    }

    private void AutoConnectBluet() {
        // isFind is set only by a match below and is never cleared in this class, so after the
        // first match every later refresh returns here.
        if (isFind) {
            return;
        }
        if (mBluetoothListAdapterArrayList != null) {
            for (int i = 0; i < mBluetoothListAdapterArrayList.size(); i++) {
                BluetoothListDto item = mBluetoothListAdapterArrayList.get(i);
                if (item.getBluetoothName() == null) continue;
                Log.d("BtHelper", "item.name=" + item.getBluetoothName());
                // String.equals(null) is false, so a null mBTName or serialNo never matches; the
                // loop stops at the first match.
                if (item.getBluetoothName().equals(mBTName) || item.getBluetoothName().equals(serialNo)) {
                    isFind = true;
                    if (autoConnected)
                        connectDevice(item);
                    if (mBluetoothScanManager != null) {
                        mBluetoothScanManager.stopScan();
                    }
                    return;
                }
            }
        }
    }

    public boolean isFinishing() {
        // mContext must be an Activity when it is not null, since it is cast without a check.
        return mContext == null || ((Activity) mContext).isFinishing();
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates this instance, and every case below runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        count++;
                        if (mBluetoothScanManager != null) {
                            mBluetoothScanManager.stopScan();
                            // count starts at 3, so the first stop raises it to 4 and no rescan
                            // runs; a rescan needs count at 1 or less before this message arrives.
                            if (count <= 2) {
                                startScan();
                            }
                        }
                        break;
                    case 110:
                        Log.d("BtHelper", "hanlderMessage BluetoothManager.BT_DEVICE_LIST_REFERSH");
                        findDevice();
                        break;
                    case 170:
                        Log.d("BtHelper", "hanlderMessage BluetoothManager.BT_DEVICE_SCAN_FINISH");
                        findDevice();
                        // A finished scan with no match is reported through connectFailed(1).
                        if (!isFind) {
                            connectFailed(1);
                        }
                        break;
                    case 160:
                        Log.d("BtHelper", "hanlderMessage BluetoothManager.BT_DEVICE_SCAN");
                        break;
                    case 180:
                        Log.d("BtHelper", "hanlderMessage BluetoothManager.BT_DEVICE_MORE_CON_FAIL");
                        findDevice();
                        break;
                    case MESSAGE_DEVICE_CONNECTED_CHECK_ID:
                        Log.d("BtHelper", "hanlderMessage BluetoothManager.MESSAGE_DEVICE_CONNECTED_CHECK_ID");
                        BluetoothListDto bluetoothListDto = (BluetoothListDto) msg.obj;
                        // deviceConnectedCheck always sends 0 as arg1 and the caller's value as
                        // arg2, so this path always closes the physical link before reconnecting.
                        if (msg.arg1 <= 0) {
                            disconnectBluetoothPhysicalLink();
                        }
                        if (bluetoothListDto != null) {
                            BluetoothManager bluetoothManager = null;
                            // The current device is read after the close, and connectDevice logs
                            // and skips when it is not a BluetoothManager.
                            IPhysics mPhysics = DeviceFactoryManager.getInstance().getCurrentDevice();
                            if (mPhysics instanceof BluetoothManager) {
                                bluetoothManager = (BluetoothManager) mPhysics;
                            }
                            connectDevice(bluetoothManager, bluetoothListDto);
                        }
                        break;
                }
            } catch (Exception s) {
                s.printStackTrace();
            }

        }
    };

    private void connectFailed(int type) {


    }

    private OnBluetoothListener onBluetoothListener = new OnBluetoothListener() {

        @Override
        public void onBluetoothScanStart() {
            Log.e("BtHelper", "onBluetoothScanStart()");
            mHandler.sendEmptyMessage(160);
        }

        @Override
        public void onBluetoothScanFinish() {
            Log.e("BtHelper", "onBluetoothScanFinish()");
            mHandler.sendEmptyMessage(170);
        }

        @Override
        public void onBluetoothConnSuccess(String s) {
            Log.e("BtHelper", "onBluetoothConnSuccess()");
            if (mBluetoothScanManager != null) {
                mBluetoothScanManager.stopScan();
            }
            MLog.e("BtHelper", "蓝牙连接成功");
        }

        @Override
        public void onBluetooth(BluetoothAdapter adapter, int state, ArrayList<BluetoothListDto> arrayList, Object obj) {
            Log.e("BtHelper", "onBluetoothListener onBluetooth callback");
            // State 180 keeps its own message code and every other state becomes list refresh 110,
            // with the state boxed in msg.obj; both cases end in findDevice.
            if (state != 180) {
                Message msg = mHandler.obtainMessage(110, state);
                mHandler.sendMessage(msg);
            } else {
                Message msg = mHandler.obtainMessage(180, state);
                mHandler.sendMessage(msg);
            }

        }
    };

    void deviceConnectedCheck(final int isRemoteConnected, final BluetoothListDto bluetoothListDto) {
        // The worker thread only posts the check message, so the check itself runs on mHandler's
        // thread.
        new Thread() {
            @Override
            public void run() {
                MLog.d("BtHelper", "device Connected Check");
                Message message = mHandler.obtainMessage(MESSAGE_DEVICE_CONNECTED_CHECK_ID, 0, isRemoteConnected, bluetoothListDto);
                mHandler.sendMessage(message);
            }

        }.start();
    }

    public void onDestroy() {
        if (mBluetoothScanManager != null) {
            mBluetoothScanManager.stopScan();
        }
        if (mBluetoothListAdapterArrayList != null) {
            mBluetoothListAdapterArrayList.clear();
            mBluetoothListAdapterArrayList = null;
        }
        // Clearing mInstance lets the next getInstance build a new instance with a fresh scan
        // manager.
        mInstance = null;
    }
}
