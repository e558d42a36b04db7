// The facts of the running diagnosis: the device, the vehicle software and the state of its screens.
package com.evtavo.diagnosebase.bean;

/**
 * Holds plain values only: each getter returns what its setter last stored, and nothing is checked
 * or derived, so callers may fill it in any order. As a java.io.Serializable it can be written out
 * whole, which works only while every non-null field's class is serializable too,
 * softPackageEntity included.
 */
public class DiagnoseRunningInfo implements java.io.Serializable {
    /**
     * Every String field starts as "" rather than null, so a read before any set gives empty text;
     * the setters store null as given, so a null can still come back after a set.
     */
    private String serialNum = "";
    public String getSerialNum() { return serialNum; }
    public void setSerialNum(String v) { serialNum = v; }
    private String softPackageid = "";
    public String getSoftPackageid() { return softPackageid; }
    public void setSoftPackageid(String v) { softPackageid = v; }
    private String softVersion = "";
    public String getSoftVersion() { return softVersion; }
    public void setSoftVersion(String v) { softVersion = v; }
    private String softLan = "";
    public String getSoftLan() { return softLan; }
    public void setSoftLan(String v) { softLan = v; }
    private String binVersion = "";
    public String getBinVersion() { return binVersion; }
    public void setBinVersion(String v) { binVersion = v; }
    private String vid = "";
    public String getVid() { return vid; }
    public void setVid(String v) { vid = v; }
    private String carSoftName = "";
    public String getCarSoftName() { return carSoftName; }
    public void setCarSoftName(String v) { carSoftName = v; }
    private String car_series = "";
    public String getCar_series() { return car_series; }
    public void setCar_series(String v) { car_series = v; }
    private String year = "";
    public String getYear() { return year; }
    public void setYear(String v) { year = v; }
    private String subTitle = "";
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String v) { subTitle = v; }
    private String appVersion = "";
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String v) { appVersion = v; }
    /**
     * Numbers start at 0 and flags at false until set; the class gives them no unit or range of
     * its own.
     */
    private long diagStartTime;
    public long getDiagStartTime() { return diagStartTime; }
    public void setDiagStartTime(long v) { diagStartTime = v; }
    private int diagnoseStatue;
    public int getDiagnoseStatue() { return diagnoseStatue; }
    public void setDiagnoseStatue(int v) { diagnoseStatue = v; }
    private int dataStreamCount;
    public int getDataStreamCount() { return dataStreamCount; }
    public void setDataStreamCount(int v) { dataStreamCount = v; }
    private int dataStreamJumpType;
    public int getDataStreamJumpType() { return dataStreamJumpType; }
    public void setDataStreamJumpType(int v) { dataStreamJumpType = v; }
    /**
     * dataStreamCount, dataStreamJumpType and datastreamSelectIndex are independent ints; nothing
     * here ties the index to the count.
     */
    private int datastreamSelectIndex;
    public int getDatastreamSelectIndex() { return datastreamSelectIndex; }
    public void setDatastreamSelectIndex(int v) { datastreamSelectIndex = v; }
    /**
     * The boolean accessors use the is/set naming, so the field isBinding is read by isBinding()
     * and written by setBinding(); activeTest alone is read by getActiveTest().
     */
    private boolean isBinding;
    public boolean isBinding() { return isBinding; }
    public void setBinding(boolean v) { isBinding = v; }
    private boolean isFaultCode;
    public boolean isFaultCode() { return isFaultCode; }
    public void setFaultCode(boolean v) { isFaultCode = v; }
    private boolean isDatastreamRecord;
    public boolean isDatastreamRecord() { return isDatastreamRecord; }
    public void setDatastreamRecord(boolean v) { isDatastreamRecord = v; }
    private boolean isEPDatastream;
    public boolean isEPDatastream() { return isEPDatastream; }
    public void setEPDatastream(boolean v) { isEPDatastream = v; }
    private boolean activeTest;
    public boolean getActiveTest() { return activeTest; }
    public void setActiveTest(boolean v) { activeTest = v; }
    private String areaID = "";
    public String getAreaID() { return areaID; }
    public void setAreaID(String v) { areaID = v; }
    /** The installed vehicle software package being diagnosed (its licence is checked before the start). */
    private com.evtavo.baisc.db.entity.SoftPackageEntity softPackageEntity;
    /**
     * Unlike the String fields this one starts as null, so callers must handle a null entity until
     * it is set.
     */
    public com.evtavo.baisc.db.entity.SoftPackageEntity getSoftPackageEntity() { return softPackageEntity; }
    public void setSoftPackageEntity(com.evtavo.baisc.db.entity.SoftPackageEntity v) { softPackageEntity = v; }
    /**
     * vin follows the same rule as the String fields above: "" until set, then whatever was
     * stored, null included.
     */
    private String vin = "";
    public String getVin() { return vin; }
    public void setVin(String v) { vin = v; }
}
