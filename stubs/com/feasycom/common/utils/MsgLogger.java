// Stand-in for the Feasycom BLE/SPP SDK (com.feasycom, not served by any registry): its logger.
package com.feasycom.common.utils;

import android.util.Log;

public final class MsgLogger {
    private MsgLogger() {
    }

    public static void e(String msg) {
        Log.e("Feasycom", String.valueOf(msg));
    }
}
