// Stand-in for the diagnostic module of the device maker (not served by any registry): an online calculation request
package com.cnlaunch.diagnosemodule.bean;

public class BasicOnlineArithBean extends BasicBean {
    private String data = "";
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
