/*
 * Carries the server's answer about the newest packages: a success flag and a list of ResultDTO
 * entries, each describing one package download. The outer object only holds and hands back what
 * it is given. ResultDTO has no setters, so its values are fixed by the constructor that built it.
 */
package com.evtavo.diagnosebase.bean;

import java.util.List;

/** The server's list of the newest vehicle software packages of a device. */
public class NewSoftListModel {
    /**
     * success is a boxed Boolean, so it stays null until set, and unboxing it in a condition then
     * throws NullPointerException.
     */
    private Boolean success;
    /**
     * result is null until set; no empty list is supplied in its place.
     */
    private List<ResultDTO> result;

    public Boolean getSuccess() { return success; }
    public void setSuccess(Boolean success) { this.success = success; }
    public List<ResultDTO> getResult() { return result; }
    public void setResult(List<ResultDTO> result) { this.result = result; }

    /** One package: where to download it and what it is. */
    public static class ResultDTO {
        private String downloadLink;
        private String softId;
        private String fileSize;
        private String softPackageID;
        private String softName;
        private String softType;
        private String lanId;
        private String versionNo;
        private String versionDetailId;
        private String freeUseEndTime;
        private String softUpdateTime;
        private String isNewPath;

        /**
         * The no-argument constructor leaves every field null, isNewPath included, and with no
         * setters such an object keeps those nulls unless its fields are written by reflection.
         */
        public ResultDTO() {
        }

        public ResultDTO(String downloadLink, String softId, String fileSize, String softPackageID, String softName, String softType,
                         String lanId, String versionNo, String versionDetailId, String freeUseEndTime, String softUpdateTime) {
            this.downloadLink = downloadLink;
            this.softId = softId;
            this.fileSize = fileSize;
            this.softPackageID = softPackageID;
            this.softName = softName;
            this.softType = softType;
            this.lanId = lanId;
            this.versionNo = versionNo;
            this.versionDetailId = versionDetailId;
            this.freeUseEndTime = freeUseEndTime;
            this.softUpdateTime = softUpdateTime;
            // isNewPath is not a parameter: this eleven-value constructor always sets it to "1",
            // whereas the empty constructor leaves it null.
            this.isNewPath = "1";
        }

        public String getDownloadLink() { return downloadLink; }
        public String getSoftId() { return softId; }
        public String getFileSize() { return fileSize; }
        public String getSoftPackageID() { return softPackageID; }
        public String getSoftName() { return softName; }
        public String getSoftType() { return softType; }
        public String getLanId() { return lanId; }
        public String getVersionNo() { return versionNo; }
        public String getVersionDetailId() { return versionDetailId; }
        public String getFreeUseEndTime() { return freeUseEndTime; }
        public String getSoftUpdateTime() { return softUpdateTime; }
        public String getIsNewPath() { return isNewPath; }
    }
}
