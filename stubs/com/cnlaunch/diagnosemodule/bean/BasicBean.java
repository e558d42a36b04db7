// Stand-in for the diagnostic module of the device maker (not served by any registry): the base of the items the module hands to the screens
package com.cnlaunch.diagnosemodule.bean;

public class BasicBean implements java.io.Serializable {
    /** The kind of item, as the module numbers it within its data type. */
    private String type = "";
    public String getType() { return type; }
    public void setType(String v) { type = v; }
}
