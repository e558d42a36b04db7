// Stand-in for the diagnostic module of the device maker (not served by any registry): a software id answer
package com.cnlaunch.diagnosemodule.bean;

public class BasicSoftIDBean extends BasicBean {
    private String softID = "";
    public String getSoftID() { return softID; }
    public void setSoftID(String v) { softID = v; }
}
