// Stand-in for the diagnostic module of the device maker (not served by any registry): a query of an argument on a web site
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicQueryArgToWebSiteBean extends BasicBean {
    private String arg = "";
    public String getArg() { return arg; }
    public void setArg(String v) { arg = v; }
    private ArrayList<BasicQueryWebSiteBean> queryWebSiteBean = new ArrayList<>();
    public ArrayList<BasicQueryWebSiteBean> getQueryWebSiteBean() { return queryWebSiteBean; }
    public void setQueryWebSiteBean(ArrayList<BasicQueryWebSiteBean> v) { queryWebSiteBean = v; }
}
