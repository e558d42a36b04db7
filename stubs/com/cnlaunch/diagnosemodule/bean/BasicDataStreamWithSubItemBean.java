// Stand-in for the diagnostic module of the device maker (not served by any registry): a data stream item with sub items
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicDataStreamWithSubItemBean extends BasicDataStreamBean {
    private ArrayList<BasicDataStreamBean> arrSubItemDataStream = new ArrayList<>();
    public ArrayList<BasicDataStreamBean> getArrSubItemDataStream() { return arrSubItemDataStream; }
    public void setArrSubItemDataStream(ArrayList<BasicDataStreamBean> v) { arrSubItemDataStream = v; }
}
