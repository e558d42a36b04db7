// Stand-in for the diagnostic module of the device maker (not served by any registry): a fault code
package com.cnlaunch.diagnosemodule.bean;

public class BasicFaultCodeBean extends BasicBean {
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String titleISO = "";
    public String getTitleISO() { return titleISO; }
    public void setTitleISO(String v) { titleISO = v; }
    private String context = "";
    public String getContext() { return context; }
    public void setContext(String v) { context = v; }
    private String contextISO = "";
    public String getContextISO() { return contextISO; }
    public void setContextISO(String v) { contextISO = v; }
    private String status = "";
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
    private String help = "";
    public String getHelp() { return help; }
    public void setHelp(String v) { help = v; }
    private boolean choiced;
    public boolean isChoiced() { return choiced; }
    public void setChoiced(boolean v) { choiced = v; }
    private int dtcBtnType;
    public int getDtcBtnType() { return dtcBtnType; }
    public void setDtcBtnType(int v) { dtcBtnType = v; }
    private boolean freeze;
    public boolean isFreeze() { return freeze; }
    public void setFreeze(boolean v) { freeze = v; }
    /** Whether the code has freeze frame data. */
    public boolean hasFreeze() { return freeze; }
}
