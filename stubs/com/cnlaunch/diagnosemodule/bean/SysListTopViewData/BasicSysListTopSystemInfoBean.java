// Stand-in for the diagnostic module of the device maker (not served by any registry): a system of the topology view
package com.cnlaunch.diagnosemodule.bean.SysListTopViewData;

public class BasicSysListTopSystemInfoBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private String systemID = "";
    public String getSystemID() { return systemID; }
    public void setSystemID(String v) { systemID = v; }
    private String systemName = "";
    public String getSystemName() { return systemName; }
    public void setSystemName(String v) { systemName = v; }
    private int scanStatus;
    public int getScanStatus() { return scanStatus; }
    public void setScanStatus(int v) { scanStatus = v; }
}
