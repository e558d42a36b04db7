// Stand-in for the diagnostic module of the device maker (not served by any registry): an ECU of an emission check
package com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData;

import java.util.ArrayList;

public class EP_ECUInfo implements java.io.Serializable {
    private String name = "";
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    private String VIN = "";
    public String getVIN() { return VIN; }
    public void setVIN(String v) { VIN = v; }
    private ArrayList<String> arrCalID = new ArrayList<>();
    public ArrayList<String> getArrCalID() { return arrCalID; }
    public void setArrCalID(ArrayList<String> v) { arrCalID = v; }
    private ArrayList<String> arrCVN = new ArrayList<>();
    public ArrayList<String> getArrCVN() { return arrCVN; }
    public void setArrCVN(ArrayList<String> v) { arrCVN = v; }
}
