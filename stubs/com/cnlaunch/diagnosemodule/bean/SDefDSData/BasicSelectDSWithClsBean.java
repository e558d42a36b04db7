// Stand-in for the diagnostic module of the device maker (not served by any registry): a class of selectable data streams
package com.cnlaunch.diagnosemodule.bean.SDefDSData;

import java.util.ArrayList;

public class BasicSelectDSWithClsBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private String clsName = "";
    public String getClsName() { return clsName; }
    public void setClsName(String v) { clsName = v; }
    private ArrayList<com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean> arrayListSelect = new ArrayList<>();
    public ArrayList<com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean> getArrayListSelect() { return arrayListSelect; }
    public void setArrayListSelect(ArrayList<com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean> v) { arrayListSelect = v; }
}
