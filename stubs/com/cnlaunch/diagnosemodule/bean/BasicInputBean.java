// Stand-in for the diagnostic module of the device maker (not served by any registry): an input field
package com.cnlaunch.diagnosemodule.bean;

public class BasicInputBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
