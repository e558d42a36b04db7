// Stand-in for the diagnostic module of the device maker (not served by any registry): a query of an argument on a web site
package com.cnlaunch.diagnosemodule.bean;

public class BasicQueryArgToWebSiteBean extends BasicBean {
    private String arg = "";
    public String getArg() { return arg; }
    public void setArg(String v) { arg = v; }
    private String url = "";
    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
}
