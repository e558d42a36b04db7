// Stand-in for the diagnostic module of the device maker (not served by any registry): an HTML dialog
package com.cnlaunch.diagnosemodule.bean;

public class BasicHTMLDialogBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String content = "";
    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
}
