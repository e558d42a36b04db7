// Stand-in for the diagnostic module of the device maker (not served by any registry): a battery pack
package com.cnlaunch.diagnosemodule.bean.BatData;

public class BatPackageInfo extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
}
