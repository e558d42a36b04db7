// Stand-in for the diagnostic module of the device maker (not served by any registry): the state
// of a system scan (topology view) and of the fault code pages it opens.
package com.cnlaunch.diagnosemodule.bean.SysListTopViewData;

import android.util.Log;
import com.cnlaunch.diagnosemodule.bean.BasicFaultCodeBean;
import java.util.ArrayList;
import java.util.List;

public class SysListTopViewUtils {
    /** Buttons of a system's fault code page, as bits of getBtnTypeInSystemDTC(). */
    public static final int SS_TCODE_CDTC = 1;
    public static final int SS_TCODE_FRZ = 2;
    public static final int SS_TCODE_RDS = 4;
    public static final int SS_TCODE_SCLR = 8;
    private static final SysListTopViewUtils shared = new SysListTopViewUtils();

    /** Whether the fault codes came from a system scan answer (type 115). */
    private boolean dtcFromType115;
    private boolean onLineDTCWithJson;
    private boolean onLineDTCInSystemScanning;
    private boolean dTCDataFromCodeInfo;
    private int btnType;
    private final ArrayList<BasicFaultCodeBean> onlineDTCs = new ArrayList<>();

    public static SysListTopViewUtils getInstance() { return shared; }
    public boolean isDtcFromType115() { return dtcFromType115; }
    public void setDtcFromType115(boolean v) { dtcFromType115 = v; }
    public boolean isOnLineDTCWithJson() { return onLineDTCWithJson; }
    public void setOnLineDTCWithJson(boolean v) { onLineDTCWithJson = v; }
    public boolean isOnLineDTCInSystemScanning() { return onLineDTCInSystemScanning; }
    public boolean isDTCDataFromCodeInfo() { return dTCDataFromCodeInfo; }
    public int getBtnTypeInSystemDTC() { return btnType; }

    public void setDTCsAfterQueryOnline(List<BasicFaultCodeBean> codes) {
        onlineDTCs.clear();
        onlineDTCs.addAll(codes);
    }

    /** Would answer the running diagnosis with the JSON; none is available, so it is dropped. */
    public void retJson2Diagnose(String json) {
        Log.w("SysListTopViewUtils", "diagnosis not available, answer dropped");
    }

    public void clearSysListTopViewData() {
        dtcFromType115 = false;
        onLineDTCWithJson = false;
        onLineDTCInSystemScanning = false;
        dTCDataFromCodeInfo = false;
        btnType = 0;
        onlineDTCs.clear();
    }
}
