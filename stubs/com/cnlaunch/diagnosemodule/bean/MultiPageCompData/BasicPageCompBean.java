// Stand-in for the diagnostic module of the device maker (not served by any registry): a component of a page of a multi-page screen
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
    private int compAttributes;
    public int getCompAttributes() { return compAttributes; }
    public void setCompAttributes(int v) { compAttributes = v; }
    private int horizontalRadios;
    public int getHorizontalRadios() { return horizontalRadios; }
    public void setHorizontalRadios(int v) { horizontalRadios = v; }
    private int verticalRadios;
    public int getVerticalRadios() { return verticalRadios; }
    public void setVerticalRadios(int v) { verticalRadios = v; }
    private int horizontalSplitRadios;
    public int getHorizontalSplitRadios() { return horizontalSplitRadios; }
    public void setHorizontalSplitRadios(int v) { horizontalSplitRadios = v; }
    private int verticalSplitRadios;
    public int getVerticalSplitRadios() { return verticalSplitRadios; }
    public void setVerticalSplitRadios(int v) { verticalSplitRadios = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
