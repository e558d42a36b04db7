// Stand-in for the diagnostic module of the device maker (not served by any registry): the predefined data streams
package com.cnlaunch.diagnosemodule.bean.SDefDSData;

import java.util.ArrayList;

public class BasicDefDataStreamInfoBean extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private ArrayList<BasicDefDataStreamBean> arrDs = new ArrayList<>();
    public ArrayList<BasicDefDataStreamBean> getArrDs() { return arrDs; }
    public void setArrDs(ArrayList<BasicDefDataStreamBean> v) { arrDs = v; }
}
