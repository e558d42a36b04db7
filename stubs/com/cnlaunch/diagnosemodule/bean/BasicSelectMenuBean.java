// Stand-in for the diagnostic module of the device maker (not served by any registry): an entry of a selection list
package com.cnlaunch.diagnosemodule.bean;

public class BasicSelectMenuBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
    private int diagSn;
    public int getDiagSn() { return diagSn; }
    public void setDiagSn(int v) { diagSn = v; }
    private boolean check;
    public boolean isCheck() { return check; }
    public void setCheck(boolean v) { check = v; }
    private int num;
    public int getNum() { return num; }
    public void setNum(int v) { num = v; }
}
