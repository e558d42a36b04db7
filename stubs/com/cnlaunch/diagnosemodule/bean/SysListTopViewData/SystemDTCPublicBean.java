// Stand-in for the diagnostic module of the device maker (not served by any registry): a system and its fault codes of the topology view
package com.cnlaunch.diagnosemodule.bean.SysListTopViewData;

public class SystemDTCPublicBean extends com.cnlaunch.diagnosemodule.bean.BasicButtonBean {
    private String systemID = "";
    public String getSystemID() { return systemID; }
    public void setSystemID(String v) { systemID = v; }
    private String systemName = "";
    public String getSystemName() { return systemName; }
    public void setSystemName(String v) { systemName = v; }
}
