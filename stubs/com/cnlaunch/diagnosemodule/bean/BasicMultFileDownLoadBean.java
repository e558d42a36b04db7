// Stand-in for the diagnostic module of the device maker (not served by any registry): a request to download several files
package com.cnlaunch.diagnosemodule.bean;

public class BasicMultFileDownLoadBean extends BasicBean {
    private String data = "";
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
