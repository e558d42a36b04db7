// Stand-in for the diagnostic module of the device maker (not served by any registry): the vehicle facts of an emission check
package com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData;

import java.util.ArrayList;

public class EP_CommonData extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private int ignition_Type;
    public int getIgnition_Type() { return ignition_Type; }
    public void setIgnition_Type(int v) { ignition_Type = v; }
    private int faultCodeLampStatus;
    public int getFaultCodeLampStatus() { return faultCodeLampStatus; }
    public void setFaultCodeLampStatus(int v) { faultCodeLampStatus = v; }
    private String clearDTCODO = "";
    public String getClearDTCODO() { return clearDTCODO; }
    public void setClearDTCODO(String v) { clearDTCODO = v; }
    private String obd_req = "";
    public String getObd_req() { return obd_req; }
    public void setObd_req(String v) { obd_req = v; }
    private String hexData = "";
    public String getHexData() { return hexData; }
    public void setHexData(String v) { hexData = v; }
    private String vin = "";
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
    private ArrayList<EP_ECUInfo> arrECU = new ArrayList<>();
    public ArrayList<EP_ECUInfo> getArrECU() { return arrECU; }
    public void setArrECU(ArrayList<EP_ECUInfo> v) { arrECU = v; }
}
