/*
 * Shared compile-time constants: string keys and event names, broadcast action names, software
 * IDs, small integer codes, and file, section and key names for INI configuration files. Two
 * private lists hold vehicle makes and vehicle body types, and each is reachable only through a
 * getter typed as a read-only List. All values are plain strings or ints, so callers match them by
 * exact value, including case.
 */
package com.evtavo.baisc.constants

const val VER_VALUE = "5.3.0"
const val DEVICE_TOKEN = "device_token"
const val CLOUD_TOKEN = "d_token"
const val LANG = "Lang"
const val THEME = "Theme"
const val HIGHT_CAR = "hight_car"
const val USERRULE = "userrule"
const val BUTTON_NAME = "button_name"
const val BUTTON_CLICK = "button_click"
const val FUNCTION_NAME = "function_name"
const val MALL_ADS_INTERACTION = "mall_ads_interaction"
const val MALL_GOODS_HOTLIST_CLICK = "mall_goods_hotlist_click"
const val MALL_GOODS_COMBO_CLICK = "mall_goods_combo_click"
const val MALL_GOODS_RECOMMENDED_CLICK = "mall_goods_recommended_click"
const val MALL_GOODS_INTERACTION = "mall_goods_interaction"
const val MALL_NAVIGATE_BAR = "mall_navigate_bar"
const val MALL_SCROLLING_AD_CLICK = "mall_scrolling_ad_click"
const val MALL_LEFT_AD_CLICK = "mall_left_ad_click"
const val MALL_RIGHT_AD_CLICK = "mall_right_ad_click"
const val MALL_SOFT_LIST_CLICK = "mall_soft_list_click"
const val EMAIL = "account_email"
const val USER_NAME = "account_user_name"
/**
 * Each close/open pair differs only in its suffix. The screen record and screen capture switches
 * further down follow the same pattern.
 */
const val IM_SWITCH_CLOS_ACTION = "im_switch_clos"
const val IM_SWITCH_OPEN_ACTION = "im_switch_open"
const val FIREBASE_TOKEN = "firebase_token"
const val FIREBASE_ID = "firebase_id"
const val USER_ID = "user_id"
const val SN = "serialNo"
const val SHOP_STATE = "shop_state"
const val FACTORY_SN = "factory_sn"
const val SN_DEFAULT_DEVICE = "sn_default_device"
const val INTERVAL_TIME = "interval_time"
const val DIAGNOSE_ERROR_INFO = "diagnose_error_info"
const val DIAGNOSE_ERROR = "diagnose_error"
const val DIAGNOSE_FUNCTION_CLICK = "diagnose_function_click"
const val SERIALNO_PREFIX_KEY = "serialNo_Prefix"
const val APP_USER_INFO = "app_user_info"
const val STOP_RECORD_SCREEN_ACTION = "stop_record_screen"
const val IS_AUTO_SEND_REPORT = "is_auto_report"
const val AUTO_SEND_REPORT_EMAIL = "auto_send_email"
const val SOFT_ID_AUTOSEARCH = "AUTOSEARCH"
const val SOFT_ID_EP = "EOBDEVI"
const val SOFT_ID_DEMO = "DEMO"
const val SOFT_ID_TPMS = "TPMS"
const val DIAGNOSE_ERROR_URL = "diagnose_error_url"
/**
 * AUTOSEARCH_AIT (3) and AUTOSEARCH_ADAS (4) are int codes, unlike the string keys around them.
 */
const val AUTOSEARCH_AIT = 3
const val AUTOSEARCH_ADAS = 4
const val DEMO_ISAUTO = "demo_isauto"
const val ACTION = "action"
const val SESSION_ID = "session_id"
const val SESSION_START = "session_start"
const val SESSION_END = "session_end"
const val FIRST_ENTER_APP = "first_enter_app"
const val LAST_DAY = "last_day"
const val SCREEN_BRIGHTNESS_KEY = "screen_brightness"
const val LINK_MODE_SERIAL_PORT_SWITCH = "link_mode_serial_port_switch"
const val VER = "ver"
const val BAR_NO = "bar_no"
const val CAR_USE_NUMBER = "car_use_number"
const val LETTER_SN = "letter_sn"
const val NUMBER_SN = "number_sn"
const val LOGIN_STATE = "login_state"
const val SIGN = "sign"
const val TOKEN = "token"
const val CC = "cc"
/**
 * These four custom broadcast actions share one prefix. Sender and receiver must use the identical
 * string, or the broadcast is not matched.
 */
const val ACTION_USB_CURRENT_MODE = "com.bsktek.usb.current_mode"
const val ACTION_USB_MODE_QUERY = "com.bsktek.usb.current_mode_query"
const val ACTION_USB_MODE_SWITCH = "com.bsktek.usb.mode_switch"
const val ACTION_USB_STATUS = "com.bsktek.usb.current_status"
/**
 * This is the same string as the platform's connectivity-change broadcast action.
 */
const val NETWORK_CHANGE_STATE = "android.net.conn.CONNECTIVITY_CHANGE"
const val GOLO_TOKEN = "golo_token"
const val SCREEN_RECORD_SWITCH_OPEN_ACTION = "screen_record_switch_open"
const val SCREEN_RECORD_SWITCH_CLOS_ACTION = "screen_record_switch_clos"
const val SCREEN_CAPTURE_SWITCH_OPEN_ACTION = "screen_capture_switch_open"
const val SCREEN_CAPTURE_SWITCH_CLOS_ACTION = "screen_capture_switch_clos"
const val UUID_ID = "uuid_id"
const val TEMPORARY_UUID_ID = "temporary_uuid"
const val DEVICE_ICON_DATA = "device_icon_data"

//TPMS(过滤车系)
const val HEAVYDUTY_CARS_CLA_CLA = "CLA_CLA"
const val HEAVYDUTY_CARS_FUNC_CLA = "FUNC_CLA"
const val HEAVYDUTY_CARS_CLASS_SECTION = "CLASS"
/**
 * TPMS_GUN is 1 and TPMS_SERIALPORT is 2. A when over these codes needs its own branch for any
 * other value.
 */
const val TPMS_SERIALPORT = 2
const val TPMS_GUN = 1
/**
 * listOf gives a read-only list. The getter returns this same instance on every call, so all
 * callers share it.
 */
private val supportMake = listOf(
    "FORD", "LINCOLN", "MERCURY", "CHRYSLER", "DODGE", "JEEP", "RAM", "CHEVROLET", "BUICK",
    "CADILLAC", "GMC", "RAVON", "PONTIAC", "SATURN", "HUMMER", "OLDSMOBILE", "HOLDEN", "DAEWOO",
    "SAAB", "OPEL", "MAZDA", "NISSAN", "INFINITI", "MITSUBISHI", "HONDA", "ACURA", "TOYOTA", "LEXUS",
    "SCION", "SUBARU", "SUZUKI", "HYUNDAI", "KIA"
)
fun getSupportMake(): List<String> {
    return supportMake
}

/**
 * The list is mutable here but handed out as List, so callers cannot add or remove through the
 * returned type. Any change made inside this file shows in every list returned so far, since it is
 * one shared instance.
 */
private val carType = mutableListOf("Sedan", "Truck", "Minivan", "Van", "Suv", "Motorcycle", "Station wagon")
fun getCarType(): List<String> {
    return carType
}

/**生成ICON.INI文件*/
const val CARICON_INI_FILE_NAME = "ICON.INI"

/**连网配置项目*/
const val ONLINE_CFG_SECTION_NAME = "FUNCCFG"
/**
 * Together these three names locate one entry: the OnLine property in the FUNCCFG section of
 * FUNC.INI. Each must match the file's spelling exactly.
 */
const val ONLINE_CFG_PROPERTY_NAME = "OnLine"
const val ONLINE_CFG_FILE_NAME = "FUNC.INI"
/**生成车系配置文件*/
const val VEHICLE_INI_FILE_NAME = "VEHICLE.INI"
/**
 * Each of these is a key name inside VEHICLE.INI, not display text.
 */
const val VEHICLE_INI_KEY_CHINESE = "Chinese"
const val VEHICLE_INI_KEY_HK_CHINESE = "HKChinese"
const val VEHICLE_INI_KEY_ENGLISH = "English"
const val VEHICLE_INI_KEY_AREA = "Area"
/**
 * The section name is lowercase "area" while the key above is "Area". A case-sensitive INI lookup
 * treats them as two different names.
 */
const val VEHICLE_INI_SECTION_AREA = "area"
const val VEHICLE_INI_SECTION_NAME = "Name"
