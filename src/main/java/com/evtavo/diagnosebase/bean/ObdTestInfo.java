package com.evtavo.diagnosebase.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The result of an OBD emission check: the vehicle (VIN, plate, mileage, calibration ids), whether
 * the tool could talk to it, the fault lamp, and the readiness of each monitor.
 */
public class ObdTestInfo implements Serializable {
    private String vinCode = "";
    private String plate = "";
    private String mileage = "";
    private String calId = "";
    private String cvn = "";
    private boolean connState;
    private boolean faultLightState;
    private boolean testOk;
    private boolean hasUnReadyItem;
    /** Each monitor's name and whether it is ready. */
    private final Map<String, Boolean> ready = new LinkedHashMap<>();
    /** The reasons the tool could not talk to the vehicle. */
    private final Map<String, Boolean> connErrors = new LinkedHashMap<>();

    /** Starts the monitor list of a spark (0) or compression (1) ignition engine, every monitor ready. */
    public void initReadList(int ignitionType) {
        ready.clear();
        String[] monitors = ignitionType == 0
                ? new String[]{"Cata", "O2s", "Ho2s", "Egr_vvt"}
                : new String[]{"Nmhc", "Nox", "Pm", "Egr_vvt"};
        for (String monitor : monitors) ready.put(monitor, true);
    }

    public void setReady(boolean isReady, String monitor) {
        ready.put(monitor, isReady);
    }

    public Map<String, Boolean> getReady() {
        return ready;
    }

    public void setConnError(boolean isError, String reason) {
        connErrors.put(reason, isError);
    }

    public Map<String, Boolean> getConnErrors() {
        return connErrors;
    }

    public String getVinCode() { return vinCode; }
    public void setVinCode(String v) { vinCode = v == null ? "" : v; }
    public String getPlate() { return plate; }
    public void setPlate(String v) { plate = v == null ? "" : v; }
    public String getMileage() { return mileage; }
    public void setMileage(String v) { mileage = v == null ? "" : v; }
    public String getCalId() { return calId; }
    public void setCalId(String v) { calId = v == null ? "" : v; }
    public String getCvn() { return cvn; }
    public void setCvn(String v) { cvn = v == null ? "" : v; }
    public boolean isConnState() { return connState; }
    public void setConnState(boolean v) { connState = v; }
    public boolean isFaultLightState() { return faultLightState; }
    public void setFaultLightState(boolean v) { faultLightState = v; }
    public boolean isTestOk() { return testOk; }
    public void setTestOk(boolean v) { testOk = v; }
    public boolean isHasUnReadyItem() { return hasUnReadyItem; }
    public void setHasUnReadyItem(boolean v) { hasUnReadyItem = v; }
}
