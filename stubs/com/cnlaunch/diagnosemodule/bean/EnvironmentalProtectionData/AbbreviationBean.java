// Stand-in for the diagnostic module of the device maker (not served by any registry): a readiness item of an emission check
package com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData;

public class AbbreviationBean implements java.io.Serializable {
    private String abbreviation = "";
    public String getAbbreviation() { return abbreviation; }
    public void setAbbreviation(String v) { abbreviation = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
