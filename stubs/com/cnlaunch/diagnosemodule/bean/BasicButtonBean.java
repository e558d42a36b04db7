// Stand-in for the diagnostic module of the device maker (not served by any registry): a button of a diagnosis screen
package com.cnlaunch.diagnosemodule.bean;

public class BasicButtonBean extends BasicBean {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String command = "";
    public String getCommand() { return command; }
    public void setCommand(String v) { command = v; }
}
