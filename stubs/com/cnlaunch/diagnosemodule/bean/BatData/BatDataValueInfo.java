// Stand-in for the diagnostic module of the device maker (not served by any registry): values of battery data streams
package com.cnlaunch.diagnosemodule.bean.BatData;

import java.util.ArrayList;

public class BatDataValueInfo extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private ArrayList<BatDataValueData> arrValue = new ArrayList<>();
    public ArrayList<BatDataValueData> getArrValue() { return arrValue; }
    public void setArrValue(ArrayList<BatDataValueData> v) { arrValue = v; }
}
