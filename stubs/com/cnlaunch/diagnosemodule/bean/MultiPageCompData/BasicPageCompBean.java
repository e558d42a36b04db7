// Stand-in for the diagnostic module of the device maker (not served by any registry): a component of a page
package com.cnlaunch.diagnosemodule.bean.MultiPageCompData;

public class BasicPageCompBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    /** Component types, and attribute bits (attribute bit n is 1 shl n). */
    public static final int STDD_COMPKEY_HEX = 5;
    public static final int STDD_COMPATTR_ENABLE = 1;
    public static final int STDD_COMPATTR_DISABL = 2;
    public static final int STDD_COMPATTR_CENT = 4;
    public static final int STDD_COMPCOMB_INPUT = 16;
    public static final int STDD_COMPCOMB_VER = 64;
    public static final int STDD_COMPTEXT_UPPER = 128;
    private int compType;
    public int getCompType() { return compType; }
    public void setCompType(int v) { compType = v; }
    private int compAttr;
    public int getCompAttr() { return compAttr; }
    public void setCompAttr(int v) { compAttr = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
