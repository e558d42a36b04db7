package com.belrelix.dollarfix.basic.event.constate;

import com.belrelix.dollarfix.basic.event.Event;

/**
 * The Bluetooth link changed to state (one of the STATE_ values). Java, so that callers can read
 * isStateFail both as a property and as a call.
 */
public class BTConnectStateChangeEvent extends Event {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_FAIL = 3;

    public final int state;

    public BTConnectStateChangeEvent(int state) {
        this.state = state;
    }

    public boolean isStateNone() {
        return state == STATE_NONE;
    }

    public boolean isStateConnecting() {
        return state == STATE_CONNECTING;
    }

    public boolean isStateConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isStateFail() {
        return state == STATE_FAIL;
    }
}
