// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// module's shared diagnosis state and the fixed keys and screen types the app reads.
package com.cnlaunch.diagnosemodule.utils;

import com.cnlaunch.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean;
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean;
import java.util.ArrayList;

public class DiagnoseConstants {
    /** Screen types of data stream pages. */
    public static final String UI_TYPE_DATA_STREAM_SELECT_NEW = "DATA_STREAM_SELECT_NEW";
    public static final String UI_TYPE_DATA_STREAM_SELECT_NEW_WITH_CLS = "DATA_STREAM_SELECT_NEW_WITH_CLS";
    public static final String UI_TYPE_DATA_STREAM_ALL_INFO_NEW = "DATA_STREAM_ALL_INFO_NEW";
    /** Preference keys of an offline EOBD session. */
    public static final String EOBD_OFFLINE_O2 = "eobd_offline_o2";
    public static final String EOBD_OFFLINE_VIN = "eobd_offline_vin";
    public static final String EOBD_PROTOCOL_TYPE = "eobd_protocol_type";
    /** Data stream items shown per page. */
    public static final int DATASTREAM_PAGE = 10;

    public static boolean API_CONFIG_CN = false;
    public static boolean IS_DIAGNOSE = false;
    public static boolean driviceConnStatus = false;
    public static boolean isVoltageShow = false;
    public static boolean ACTIVE_TEST_REFRESH = false;
    public static boolean FAULTCODE_REFRESH = false;
    public static boolean EOBD_HAS_SENSOR = false;
    public static boolean IS_QUICK_CHECK_PRINT = false;
    public static boolean IS_SET_NO_DTC = false;
    public static boolean IS_DATA_STREAM_AUTO_SELECT_BACK_OPEN = false;
    public static boolean START_RESET_AUTO_SEARCH = false;
    public static int DiagnoseLanSetValue = 0;
    public static String ADAS_TYPE = "";
    public static String CAR_BRAND = "";
    public static String CurrentVehicleVoltage = "";
    public static String DIAGNOSE_LANGUAGE = "";
    public static String DIAGNOSE_LIB_PATH = "";
    public static String DIAG_AutoSearchSetArgs = "";
    public static String DIAG_INPUT_TYPE = "";
    public static String DIAG_ODO_DATA = "";
    public static String EOBD_UI_TYPE = "";
    public static String INPUT_VIN = "";
    public static String LICENSEPLATE = "";
    public static String RECORD_CVN = "";
    public static String RECORD_ENGINESPEED = "";
    public static String RESET_SOFT_PACKAGE_ID = "";
    public static String VIN_CODE = "";
    public static ArrayList<BasicSelectMenuBean> LAST_DATA_STREAM_LIST = null;
    public static ArrayList<BasicSelectDSWithClsBean> LAST_DATA_STREAM_LIST_WITH_CLS = null;
}
