package com.evtavo.connect.physics.impl;

import java.io.OutputStream;

/** A link to the diagnostic device: commands go out through the stream, answers come back one at a time. */
public interface IPhysics {
    String ACTION_DPU_DEVICE_CONNECT_SUCCESS = "com.evtavo.connect.physics.DPU_DEVICE_CONNECT_SUCCESS";
    String ACTION_DPU_DEVICE_CONNECT_FAIL = "com.evtavo.connect.physics.DPU_DEVICE_CONNECT_FAIL";
    String ACTION_DPU_DEVICE_CONNECT_DISCONNECTED = "com.evtavo.connect.physics.DPU_DEVICE_CONNECT_DISCONNECTED";

    /** The next answer of the device as hex, or null when none came in time or the link is down. */
    String getCommand();

    /** Where commands are written; null while not connected. */
    OutputStream getOutputStream();

    boolean isConnected();

    /** Whether one request may be answered by several frames (multi-frame diagnostics). */
    void setIsSupportOneRequestMoreAnswerDiagnoseMode(boolean support);

    void closeDevice();

    /** No link yet. */
    int STATE_NONE = 0;
    /** Linking. */
    int STATE_CONNECTING = 1;
    /** Linked. */
    int STATE_CONNECTED = 2;

    /** The link's state: STATE_NONE, STATE_CONNECTING or STATE_CONNECTED. */
    default int getState() {
        return isConnected() ? STATE_CONNECTED : STATE_NONE;
    }

    /** The name of the device at the other end (its Bluetooth name, else its address). */
    default String getDeviceName() {
        return null;
    }

    /** The link itself (a wrapper of another link gives the one it wraps). */
    default IPhysics getPhysics() {
        return this;
    }
}
