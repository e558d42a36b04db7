// Stand-in for the diagnostic module of the device maker (not served by any registry): a channel choice
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicChannelSelectBean extends BasicBean {
    private String vin = "";
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
    private boolean scanEnable;
    public boolean isScanEnable() { return scanEnable; }
    public void setScanEnable(boolean v) { scanEnable = v; }
    private ArrayList<BasicButtonBean> arrButton = new ArrayList<>();
    public ArrayList<BasicButtonBean> getArrButton() { return arrButton; }
    public void setArrButton(ArrayList<BasicButtonBean> v) { arrButton = v; }
    private ArrayList<BasicChannelDropDownBean> strChoice = new ArrayList<>();
    public ArrayList<BasicChannelDropDownBean> getStrChoice() { return strChoice; }
    public void setStrChoice(ArrayList<BasicChannelDropDownBean> v) { strChoice = v; }
    public boolean getScanEnable() { return scanEnable; }
}
