// Stand-in for the diagnostic module of the device maker (not served by any registry): a system and its fault codes
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicSystemStatusBean extends BasicBean {
    private String systemName = "";
    public String getSystemName() { return systemName; }
    public void setSystemName(String v) { systemName = v; }
    private String systemID = "";
    public String getSystemID() { return systemID; }
    public void setSystemID(String v) { systemID = v; }
    private ArrayList<BasicFaultCodeBean> systemFaultCodeBean = new ArrayList<>();
    public ArrayList<BasicFaultCodeBean> getSystemFaultCodeBean() { return systemFaultCodeBean; }
    public void setSystemFaultCodeBean(ArrayList<BasicFaultCodeBean> v) { systemFaultCodeBean = v; }
    private int currentNum;
    public int getCurrentNum() { return currentNum; }
    public void setCurrentNum(int v) { currentNum = v; }
    private int totleCount;
    public int getTotleCount() { return totleCount; }
    public void setTotleCount(int v) { totleCount = v; }
    private int isNew;
    public int getIsNew() { return isNew; }
    public void setIsNew(int v) { isNew = v; }
    private boolean isFaultCodeOnline;
    public boolean isFaultCodeOnline() { return isFaultCodeOnline; }
    public void setFaultCodeOnline(boolean v) { isFaultCodeOnline = v; }
}
