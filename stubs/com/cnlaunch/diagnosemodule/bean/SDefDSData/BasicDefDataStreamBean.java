// Stand-in for the diagnostic module of the device maker (not served by any registry): a predefined data stream item
package com.cnlaunch.diagnosemodule.bean.SDefDSData;

public class BasicDefDataStreamBean implements java.io.Serializable {
    private int sn;
    public int getSn() { return sn; }
    public void setSn(int v) { sn = v; }
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String unit = "";
    public String getUnit() { return unit; }
    public void setUnit(String v) { unit = v; }
    private String standardvalue = "";
    public String getStandardvalue() { return standardvalue; }
    public void setStandardvalue(String v) { standardvalue = v; }

    /** The item as a data stream row without a value yet. */
    public com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean toDataStreamBean() {
        com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean bean = new com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean();
        bean.setSn(String.valueOf(sn));
        bean.setId(String.valueOf(sn));
        bean.setTitle(title);
        bean.setUnit(unit);
        bean.setStandardvalue(standardvalue);
        return bean;
    }
}
