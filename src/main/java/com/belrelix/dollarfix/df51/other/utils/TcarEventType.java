/*
 * Lists int codes that label app events, such as Bluetooth connection results, DPU and license
 * check outcomes, software list and download results, and report upload and sharing results. Every
 * value in the class is distinct, but the values are neither contiguous nor in declaration order
 * (70, 74 to 79, 86 to 127 and 138 to 143 are not taken), so a new code has to be checked against
 * all existing ones.
 */
package com.belrelix.dollarfix.df51.other.utils;

public class TcarEventType {
    /**
     * 获取升级列表成功
     */
    public static final int DIAG_UPGRADE_GET_LIST_SUCCESS = 48;
    /**
     * 获取升级列表失败
     */
    public static final int DIAG_UPGRADE_GET_LIST_FAILED = 49;
    /**
     * 蓝牙连接成功
     */
    public static final int TCAR_BLUETOOTH_CONNECT_SUCCESS = 50;
    /**
     * 蓝牙连接取消
     */
    public static final int TCAR_BLUETOOTH_CONNECT_CANCEL = 51;
    /**
     * 诊断退出完成
     */

    public static final int DIAGNOSE_EXIT_FINISH = 52;
    public static final int DIAG_REPORT_UPLOAD_URL = 53;
    /**
     * DPU获取数据失败
     */
    public static final int DIAG_DPU_GET_INFO_FAILED = 54;
    public static final int BLACKBOX_STATUS_CHANGE = 55;
    /**
     * 蓝牙连接成功，获取车辆状态
     */
    public static final int BLUETOOTH_CONNECT_SUCCESS_CARSTATUS = 56;
    /**
     * 更新接车数据状态
     */
    public static final int UPDATA_CARCONS_DATA_STATUS = 57;


    /**
     * 数据流和黑匣子数据同步结果
     */
    public static final int BLACKBOX_DATASTREM_SYNC_RESULT = 64;
    /**
     * Takes the value right after BLACKBOX_DATASTREM_SYNC_RESULT.
     */
    public static final int BLACKBOX_DATASTREM_UPLOAD_SUCCESS = 65;
    /**
     * 授权校验读取信息失败
     */
    public static final int LICENSE_CHECK_READ_INFO_FAILED = 66;
    /**
     * 车联网获取授权失败
     */
    public static final int GET_LINCESE_FROM_CONN_FAILED = 67;
    /**
     * 从服务器获取授权信息失败
     */
    public static final int GET_LINCESE_FROM_SERVER_FAILED = 68;
    /**
     * 车联网校验授权失败
     */
    public static final int LINCESE_CHECK_FROM_CONN_FAILED = 69;
    /**
     * 车联网校验授权成功
     */
    public static final int LINCESE_CHECK_FROM_CONN_SUCC = 71;

    /**
     * 72 comes right after the 71 of LINCESE_CHECK_FROM_CONN_SUCC, with 70 left untaken.
     */
    public static final int ALLSCAN_DIAG_REPORT_SHOW = 72;
    /**
     * 授权校验网络失败
     */
    public static final int LINENSE_CHECK_NETWORK_FAILED = 73;

    /**
     * 获取软件列表成功
     */
    public static final int GET_SOFTWARE_SUCC = 82;
    /**
     * 获取软件列表失败
     */
    public static final int GET_SOFTWARE_FAILED = 83;
    /**
     * 手动扫描OBD成功
     */
    public static final int OBD_SCAN_SUCCESS = 84;

    /**
     * 获取vin成功
     */
    public static final int GET_VIN_SUCC = 85;

    /**
     * 81 and 80 are declared after 85 and fall below the 82 of GET_SOFTWARE_SUCC, so value order
     * does not follow declaration order here.
     */
    public static final int SOFT_NOT_SUPPORT = 81;
    public static final int DELELT_REORT_SUCC = 80;
    /**
     * 获取全部软件列表（更新）
     */
    public static final int GET_SOFT_LIST_ALL_UPDATE = 128;
    /**
     * 获取全部软件列表
     */
    public static final int GET_SOFT_LIST_ALL = 129;

    /**
     * 获取Pdf成功
     */
    public static final int GET_SOFT_PDF = 130;
    /**
     * 131 sits between the 130 of GET_SOFT_PDF and the 132 of SINGLE_SOFT_DOWNLOAD_SUCESS.
     */
    public static final int SN_NO_REGISTER = 131;
    /**
     * 单个软件下载成功
     */
    public static final int SINGLE_SOFT_DOWNLOAD_SUCESS = 132;

    /**
     * 分享报告完成
     */

    public static final int EVENT_SHARE_REPORT_FINISH = 133;
    /**
     * 检测报告上传成功
     */
    public static final int DIAG_REPORT_UPLOAD_SUCCESS = 134;
    /**
     * 检测报告上传失败
     */
    public static final int DIAG_REPORT_UPLOAD_FAIL = 135;
    /**
     * 137 is declared before 136 (TOKEN_RELOGIN_INVAIT).
     */
    public static final int DRIVER_FREE_SUCCESS = 137;
    /**
     * 访问token失败重新登陆
     */
    public static final int TOKEN_RELOGIN_INVAIT = 136;

    /**
     * 146, 145 and 144 are declared in descending order, and 147 and 148 follow after them.
     */
    public static final int DIAG_REPORT_NET_FAIL = 146;
    //生成pdf成功回调
    public static final int PDF_SUC = 145;

    public static final int SN_VISIT = 144;
    /**
     * 刷新门店信息成功
     */
    public static final int REFRESH_SHOP = 147;
    public static final int ADVERT_INFO_SUCCESS = 148;
}
