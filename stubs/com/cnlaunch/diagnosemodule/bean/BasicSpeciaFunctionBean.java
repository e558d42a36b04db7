// Stand-in for the diagnostic module of the device maker (not served by any registry): a cell of a special function table
package com.cnlaunch.diagnosemodule.bean;

public class BasicSpeciaFunctionBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
}
