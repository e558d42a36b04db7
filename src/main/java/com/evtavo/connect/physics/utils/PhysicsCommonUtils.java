package com.evtavo.connect.physics.utils;

import com.blankj.utilcode.util.SPUtils;

/** Settings of the device link. The app has no serial port or power-sensing hardware of its own. */
public final class PhysicsCommonUtils {
    private static final PhysicsCommonUtils INSTANCE = new PhysicsCommonUtils();

    /** Whether the device is linked through a serial port; never on a phone. */
    public final boolean serialport = false;
    /** Whether the supply voltage is checked through {@link #power_device}; never on a phone. */
    public final boolean checkPower = false;
    /** The serial device that reports the supply voltage. */
    public final String power_device = "";

    private PhysicsCommonUtils() {
    }

    public static PhysicsCommonUtils getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }
}
