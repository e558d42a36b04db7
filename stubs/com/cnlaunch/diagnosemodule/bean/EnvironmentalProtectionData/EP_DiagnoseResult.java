// Stand-in for the diagnostic module of the device maker (not served by any registry): the result of an emission check
package com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData;

public class EP_DiagnoseResult extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private String result = "";
    public String getResult() { return result; }
    public void setResult(String v) { result = v; }
}
