/*
 * Plain holder for one downloadable package: each field is set and read through its own accessor
 * with no checks, and toString joins the id, version, name and size into one line.
 */
package com.evtavo.diagnosebase.bean;

/** A vehicle software package the server offers for download (type 3: the one asked for). */
public class SoftPackageBean {
    private String url;
    private String softId;
    /**
     * fileSize is an int, so it holds at most Integer.MAX_VALUE (2147483647) bytes.
     */
    private int fileSize;
    private String softPackageID;
    private String softName;
    /**
     * type is an int and reads 0 on an unset bean, while every String field reads null.
     */
    private int type;
    private String lanId;
    private String versionNo;
    private String versionDetailId;
    private String freeUseEndTime;
    private String softUpdateTime;
    private String isNewPath;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSoftId() { return softId; }
    public void setSoftId(String softId) { this.softId = softId; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public String getSoftPackageID() { return softPackageID; }
    public void setSoftPackageID(String softPackageID) { this.softPackageID = softPackageID; }
    public String getSoftName() { return softName; }
    public void setSoftName(String softName) { this.softName = softName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getLanId() { return lanId; }
    public void setLanId(String lanId) { this.lanId = lanId; }
    public String getVersionNo() { return versionNo; }
    public void setVersionNo(String versionNo) { this.versionNo = versionNo; }
    public String getVersionDetailId() { return versionDetailId; }
    public void setVersionDetailId(String versionDetailId) { this.versionDetailId = versionDetailId; }
    public String getFreeUseEndTime() { return freeUseEndTime; }
    public void setFreeUseEndTime(String freeUseEndTime) { this.freeUseEndTime = freeUseEndTime; }
    public String getSoftUpdateTime() { return softUpdateTime; }
    public void setSoftUpdateTime(String softUpdateTime) { this.softUpdateTime = softUpdateTime; }
    public String getIsNewPath() { return isNewPath; }
    public void setIsNewPath(String isNewPath) { this.isNewPath = isNewPath; }

    @Override
    public String toString() {
        // String concatenation writes a null field as "null", so an unset bean prints "null null
        // (null, 0 bytes)"; with id "X1", version "V2.00", name "Demo" and size 1024 the result is
        // "X1 V2.00 (Demo, 1024 bytes)".
        return softPackageID + " " + versionNo + " (" + softName + ", " + fileSize + " bytes)";
    }
}
