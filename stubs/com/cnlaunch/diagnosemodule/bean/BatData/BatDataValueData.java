// Stand-in for the diagnostic module of the device maker (not served by any registry): a value of a battery data stream
package com.cnlaunch.diagnosemodule.bean.BatData;

public class BatDataValueData implements java.io.Serializable {
    private int sn;
    public int getSn() { return sn; }
    public void setSn(int v) { sn = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
