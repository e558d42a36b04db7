// Stand-in for the diagnostic module of the device maker (not served by any registry): a system of the topology view
package com.cnlaunch.diagnosemodule.bean.SysListTopViewData;

public class BasicSysListTopSystemInfoBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    /** Scan states of a system. */
    public static final int STATUS_NOT_SCAN = 0;
    public static final int STATUS_NOT_EQUIP = 1;
    public static final int STATUS_FINISH_NORMAL = 2;
    public static final int STATUS_SCANNED_NO_CHECK_DTC = 3;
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
