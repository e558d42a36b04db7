/*
 * Keeps the current serial number in one process-wide instance and passes serial-number state
 * updates on to LaunchLogic.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evtavo.connect.physics.utils.DeviceUtils;

public class SerialNoUtils {

    private static SerialNoUtils instance;
    private Context mContext;

    /**
     * Uses double-checked creation, so the context from the first call is kept and contexts passed
     * in later calls are ignored.
     */
    public static SerialNoUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SerialNoUtils.class) {
                if (instance == null) {
                    instance = new SerialNoUtils(context);
                }
            }
        }
        return instance;
    }

    private String serialNo;
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * The constructor is public, so callers can build separate instances that do not share the
     * singleton's serial number.
     */
    public SerialNoUtils(Context context) {
        this.mContext = context;
    }

    public static boolean isInBlackList(Context context, String serialNo){
        if (!TextUtils.isEmpty(serialNo)) {
            DeviceUtils.getInstance().getSerialState(serialNo);
        }
        return false;
    }
    public static void updateSerialNoForbidden(Context context, String serialNo) {
        LaunchLogic.getInstance(context).updateSerialNoState(serialNo);
    }
}
