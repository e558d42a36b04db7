package com.evtavo.connect.physics.downloadbin;

/** The versions a connector (or the TPMS tool) reports: its download bin and its boot. */
public class DPUSoftInfo {
    private final String downloadSersion;
    private final String bootVersion;

    public DPUSoftInfo(String downloadSersion, String bootVersion) {
        this.downloadSersion = downloadSersion;
        this.bootVersion = bootVersion;
    }

    public String getDownloadSersion() {
        return downloadSersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }
}
