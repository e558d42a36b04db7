// Stand-in for the diagnostic module of the device maker (not served by any registry): the vehicle facts of an emission check
package com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData;

public class EP_CommonData extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private int ignition_Type;
    public int getIgnition_Type() { return ignition_Type; }
    public void setIgnition_Type(int v) { ignition_Type = v; }
    private String vin = "";
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
}
