/*
 * Keeps per-device firmware and TPMS version strings in a Java properties file inside a project
 * folder. Keys take the form serial.kind, such as SN1.downloadbin. One shared instance is kept,
 * and a call with a different folder replaces it with one loaded from that folder. Reads come from
 * memory, and each write updates memory and then rewrites the whole file.
 */
package com.evtavo.connect.physics;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The firmware (download bin) and TPMS versions last read from each device, kept by serial number
 * in {@link Constants#DPU_DOWNLOADBIN_INFORMATION} under the project folder.
 */
public final class DPUDownloadbinVersionManager {
    private static DPUDownloadbinVersionManager instance;
    private final File file;
    private final Properties values = new Properties();

    private DPUDownloadbinVersionManager(String projectPath) {
        file = new File(projectPath, Constants.DPU_DOWNLOADBIN_INFORMATION);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // An unreadable file counts as empty; it is rewritten on the next change.
            }
        }
    }

    public static synchronized DPUDownloadbinVersionManager getInstance(String projectPath) {
        // A folder path other than the current one discards the instance and loads afresh from the
        // new folder.
        if (instance == null || !instance.file.getParentFile().equals(new File(projectPath))) {
            instance = new DPUDownloadbinVersionManager(projectPath);
        }
        return instance;
    }

    public String getDownloadbinVersion(String serialNo) {
        return get(serialNo, "downloadbin");
    }

    public void setDownloadbinVersion(String serialNo, String version) {
        put(serialNo, "downloadbin", version);
    }

    public String getCompositeTPMSBootVersion(String serialNo) {
        return get(serialNo, "tpms_boot");
    }

    public void setCompositeTPMSBootVersion(String serialNo, String version) {
        put(serialNo, "tpms_boot", version);
    }

    public void setCompositeTPMSDownloadbinVersion(String serialNo, String version) {
        put(serialNo, "tpms_downloadbin", version);
    }

    private synchronized String get(String serialNo, String key) {
        // An unknown serial or kind yields an empty string rather than null.
        return values.getProperty(serialNo + "." + key, "");
    }

    private synchronized void put(String serialNo, String key, String value) {
        // Writes without a serial are dropped, so no stored key starts with an empty serial.
        if (TextUtils.isEmpty(serialNo)) return;
        // Properties cannot hold null, so a null version is stored as an empty string.
        values.setProperty(serialNo + "." + key, value == null ? "" : value);
        File dir = file.getParentFile();
        // Creates the project folder on the first write if it does not exist.
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes every entry, not just the changed one, replacing the file's previous content.
            values.store(out, null);
        } catch (IOException ignored) {
            // The versions stay in memory for this run.
        }
    }
}
