// Stand-in for the diagnostic module of the device maker (not served by any registry): a menu entry
package com.cnlaunch.diagnosemodule.bean;

public class BasicMenuBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
}
