// Stand-in for the diagnostic module of the device maker (not served by any registry): values of predefined data streams
package com.cnlaunch.diagnosemodule.bean.SDefDSData;

public class BasicDefDataStreamValueBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private int sn;
    public int getSn() { return sn; }
    public void setSn(int v) { sn = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
