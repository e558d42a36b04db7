/*
 * Singleton OnDataListener holding the application context and a serial number, with request codes
 * for its request methods. updateSerialNoState stores the serial and then issues
 * REQ_UPDATE_SERIALNO_STATE through request(int), which passes cancellable as true.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;

import com.evtavo.diagnosebase.bean.OnDataListener;

public class LaunchLogic implements OnDataListener {

    /**
     * Stores the application context, so the singleton does not keep the caller's Activity alive.
     */
    public static synchronized LaunchLogic getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchLogic(context.getApplicationContext());
        }
        return instance;
    }

    private LaunchLogic(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LaunchLogic instance;

    private Context mContext;

    public static final int REQ_SERIALNO_STATE = 90001;

    /**
     * Derived from the base code: 90002 here and 90003 for REQ_GET_LATEST_MESSAGE; REQ_TEST is
     * written out as 90004, the next value.
     */
    public static final int REQ_UPDATE_SERIALNO_STATE = REQ_SERIALNO_STATE + 1;

    public static final int REQ_GET_LATEST_MESSAGE = REQ_SERIALNO_STATE + 2;

    public static final int REQ_TEST = 90004;


    private String serialNo;

    public void updateSerialNoState(String serialNo) {
        this.serialNo = serialNo;
        request(REQ_UPDATE_SERIALNO_STATE);
    }

    public void request(int requestCode) {
        request(requestCode, true);
    }

    public void request(int requestCode, boolean cancellable) {
    }


    @Override
    public Object doInBackground(int requestCode) {
        return null;
    }

    @Override
    public void onFailure(int requestCode, int code, Object paramObject) {
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
    }

}
