// Stand-in for the diagnostic module of the device maker (not served by any registry): an FCA security request
package com.cnlaunch.diagnosemodule;

public class BasicFCADataBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private String data = "";
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
