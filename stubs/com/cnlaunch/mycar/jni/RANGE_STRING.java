// Stand-in for the device maker's diagnose SDK (com.cnlaunch.mycar.jni, not served by any
// registry): the range of one data stream column, as text.
package com.cnlaunch.mycar.jni;

public class RANGE_STRING {
    public String min = "";
    public String max = "";
}
