// Stand-in for the diagnostic module of the device maker (not served by any registry): a full-system config request
package com.cnlaunch.diagnosemodule.bean;

public class BasicGetFTSysCfg extends BasicBean {
    private int mode;
    public int getMode() { return mode; }
    public void setMode(int v) { mode = v; }
    private int romNum;
    public int getRomNum() { return romNum; }
    public void setRomNum(int v) { romNum = v; }
    private String strHexValue = "";
    public String getStrHexValue() { return strHexValue; }
    public void setStrHexValue(String v) { strHexValue = v; }
}
