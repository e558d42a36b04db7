// Stand-in for the diagnostic module of the device maker (not served by any registry): a drop-down list of a channel choice
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicChannelDropDownBean implements java.io.Serializable {
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private ArrayList<String> lists = new ArrayList<>();
    public ArrayList<String> getLists() { return lists; }
    public void setLists(ArrayList<String> v) { lists = v; }
    private int selectIndex;
    public int getSelectIndex() { return selectIndex; }
    public void setSelectIndex(int v) { selectIndex = v; }
}
