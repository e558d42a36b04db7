// Stand-in for the diagnostic module of the device maker (not served by any registry): an FCA security request
package com.cnlaunch.diagnosemodule;

import java.util.ArrayList;

public class BasicFCADataBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private int funType;
    public int getFunType() { return funType; }
    public void setFunType(int v) { funType = v; }
    private String vin = "";
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
    private String hexCertificate = "";
    public String getHexCertificate() { return hexCertificate; }
    public void setHexCertificate(String v) { hexCertificate = v; }
    private String hexUUID = "";
    public String getHexUUID() { return hexUUID; }
    public void setHexUUID(String v) { hexUUID = v; }
    private String policyType = "";
    public String getPolicyType() { return policyType; }
    public void setPolicyType(String v) { policyType = v; }
    private String sgwSn = "";
    public String getSgwSn() { return sgwSn; }
    public void setSgwSn(String v) { sgwSn = v; }
    private ArrayList<String> arrCmdData = new ArrayList<>();
    public ArrayList<String> getArrCmdData() { return arrCmdData; }
    public void setArrCmdData(ArrayList<String> v) { arrCmdData = v; }
}
