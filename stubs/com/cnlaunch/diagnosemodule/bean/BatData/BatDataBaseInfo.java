// Stand-in for the diagnostic module of the device maker (not served by any registry): the battery data streams
package com.cnlaunch.diagnosemodule.bean.BatData;

public class BatDataBaseInfo extends com.cnlaunch.diagnosemodule.bean.BasicBean {
    private int dataType;
    public int getDataType() { return dataType; }
    public void setDataType(int v) { dataType = v; }
}
