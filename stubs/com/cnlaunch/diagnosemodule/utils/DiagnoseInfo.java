// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// vehicle of the running diagnosis.
package com.cnlaunch.diagnosemodule.utils;

public class DiagnoseInfo {
    public static final DiagnoseInfo instance = new DiagnoseInfo();
    private String make = "";
    private String model = "";
    private String year = "";
    private String vin = "";
    private String sysNameId = "";

    public static DiagnoseInfo getInstance() { return instance; }
    public String getMake() { return make; }
    public void setMake(String v) { make = v; }
    public String getModel() { return model; }
    public void setModel(String v) { model = v; }
    public String getYear() { return year; }
    public void setYear(String v) { year = v; }
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
    public String getSysNameId() { return sysNameId; }
    public void setSysNameId(String v) { sysNameId = v; }
}
