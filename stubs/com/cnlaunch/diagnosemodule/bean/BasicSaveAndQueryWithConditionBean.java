// Stand-in for the diagnostic module of the device maker (not served by any registry): a save-or-query request with a condition
package com.cnlaunch.diagnosemodule.bean;

public class BasicSaveAndQueryWithConditionBean extends BasicBean {
    private String condition = "";
    public String getCondition() { return condition; }
    public void setCondition(String v) { condition = v; }
    private String data = "";
    public String getData() { return data; }
    public void setData(String v) { data = v; }
    private boolean bShowUI;
    public boolean isBShowUI() { return bShowUI; }
    public void setBShowUI(boolean v) { bShowUI = v; }
    public boolean isbShowUI() { return bShowUI; }
}
