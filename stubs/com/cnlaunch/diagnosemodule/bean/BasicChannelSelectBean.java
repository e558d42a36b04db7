// Stand-in for the diagnostic module of the device maker (not served by any registry): a channel choice
package com.cnlaunch.diagnosemodule.bean;

public class BasicChannelSelectBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
