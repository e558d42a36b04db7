// Stand-in for the diagnostic module of the device maker (not served by any registry): an online code library request
package com.cnlaunch.diagnosemodule.bean;

public class BasicOnlineCodeLib extends BasicBean {
    private String codeID = "";
    public String getCodeID() { return codeID; }
    public void setCodeID(String v) { codeID = v; }
    private String data = "";
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
