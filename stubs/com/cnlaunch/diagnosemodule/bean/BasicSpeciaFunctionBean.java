// Stand-in for the diagnostic module of the device maker (not served by any registry): a cell of a special function table
package com.cnlaunch.diagnosemodule.bean;

public class BasicSpeciaFunctionBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
    private String scale = "";
    public String getScale() { return scale; }
    public void setScale(String v) { scale = v; }
    private boolean check;
    public boolean isCheck() { return check; }
    public void setCheck(boolean v) { check = v; }
}
