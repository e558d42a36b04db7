// Stand-in for the diagnostic module of the device maker (not served by any registry): a data stream item
package com.cnlaunch.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicDataStreamBean extends BasicBean {
    /** The unit system shown: 0 metric, 1 imperial. */
    public static int currconversionType = 0;
    /** The chosen unit index of a stream, keyed by {stream id: unit system}. */
    public static java.util.HashMap<java.util.HashMap<String, Integer>, Integer> mapDataStreamID2ChoiceUnit = new java.util.HashMap<>();
    private String id = "";
    public String getId() { return id; }
    public void setId(String v) { id = v; }
    private String sn = "";
    public String getSn() { return sn; }
    public void setSn(String v) { sn = v; }
    private String title = "";
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String translation_title = "";
    public String getTranslation_title() { return translation_title; }
    public void setTranslation_title(String v) { translation_title = v; }
    private String value = "";
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    private String unit = "";
    public String getUnit() { return unit; }
    public void setUnit(String v) { unit = v; }
    private String srcUnit = "";
    public String getSrcUnit() { return srcUnit; }
    public void setSrcUnit(String v) { srcUnit = v; }
    private String standardvalue = "";
    public String getStandardvalue() { return standardvalue; }
    public void setStandardvalue(String v) { standardvalue = v; }
    private boolean isCanChangeUnit;
    public boolean isCanChangeUnit() { return isCanChangeUnit; }
    public void setCanChangeUnit(boolean v) { isCanChangeUnit = v; }
    private ArrayList<String> unitList = new ArrayList<>();
    public ArrayList<String> getUnitList() { return unitList; }
    public void setUnitList(ArrayList<String> v) { unitList = v; }

    /** Shows the value in the unit system chosen (currconversionType): a metric value becomes imperial and back. */
    public void doConversion() {
        java.util.Map<String, com.cnlaunch.diagnosemodule.utils.MeasureConversionBean> map = currconversionType == 0
                ? com.cnlaunch.diagnosemodule.utils.MeasureConversionBean.getImperialMapForChangeUnit()
                : com.cnlaunch.diagnosemodule.utils.MeasureConversionBean.getMetricMapForChangeUnit();
        com.cnlaunch.diagnosemodule.utils.MeasureConversionBean conversion = map.get(unit == null ? "" : unit.toLowerCase());
        if (conversion == null) return;
        Double converted = conversion.toValueForChangeUnit(value == null ? "" : value, 0);
        if (converted == null) return;
        srcUnit = unit;
        value = String.valueOf(converted);
        unit = conversion.getListUnitForChangeUnit().get(0);
    }
}
