// Stand-in for the device maker's diagnose SDK (com.cnlaunch.mycar.jni, not served by any
// registry): an int that the native record reader fills in.
package com.cnlaunch.mycar.jni;

public class X431Integer {
    public int mValue;

    public X431Integer(int value) {
        mValue = value;
    }
}
