// Stand-in for the diagnostic module of the device maker (not served by any registry): a web site query
package com.cnlaunch.diagnosemodule.bean;

public class BasicQueryWebSiteBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    private String url = "";
    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
}
