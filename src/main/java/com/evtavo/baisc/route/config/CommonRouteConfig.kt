/*
 * Holds the string keys for the app's screens and scenes as top-level compile-time constants. Most
 * values carry a short prefix followed by a dot, such as "m.", "s.", "h.", "diag." or "b.". Some
 * use an underscore after the prefix instead, and the scene group further down has no prefix at
 * all. Every value here is distinct, so the strings can be told apart wherever they are compared.
 * Because these are const val, each value is inlined at the places that use it, so changing a
 * value only takes effect in code that is recompiled.
 */
package com.evtavo.baisc.route.config

const val MAIN_SCENE = "m.MAIN_SCENE"
const val MY_VEHICLE: String = "m.VEHICLE"
const val ADD_VEHICLE: String = "m.ADD_VEHICLE"
const val MY_DEVICES: String = "m.DEVICES"
const val LANGUAGE_CHANGE: String = "m.language_change"
const val OIL_PRICE: String = "s.OIL_PRICE"
const val ACCOUNT_SETTINGS: String = "m.ACCOUNT_SETTINGS"
/**
 * This value uses an underscore after the "m" rather than a dot, so any exact-string match must
 * use it as written.
 */
const val ACCOUNT_SECUTIRY: String = "m_ACCOUNT_SECUTIRY"

//LOGIN
const val LOGIN: String = "m.Login"

const val HOW_TO_CONNECT = "h.HOW_TO_CONNECT"
const val WEB_VIEW = "h.webview"

const val DIAG_MAIN = "diag.diag_main"
const val DIAG_SERVICE = "diag.service"

//FEEDBACK
const val FEEDBACK: String = "m.FEEDBACK"
const val OFFLINE_REPORT_SCENE: String = "m.OfflineReportScene"

const val DIAGNOSE_REPORT: String = "m.diagnose"
const val MINE_SYSTEM_MSG = "m.SYSTEN_MSG"

const val DTC_LIB: String = "m.DTC_LIB"
const val DTC_DETAIL: String = "s.DTC"
/**
 * Like the security key above, both community keys use "m_" rather than "m.".
 */
const val COMMUNITY: String = "m_COMMUNITY"
const val HOT_COMMUNITY: String = "m_HOT_COMMUNITY"
const val MINE_COMMUNITY_SCENE: String = "m.MINE_COMMUNITY_SCENE"
const val ALARM_MANAGEMENT: String = "m.alarm_manager"
const val DEMO: String = "m.Demo"
const val SHOP_SCENE: String = "b.shop_scene"
const val BBS_PUBLISH: String = "b.bbs_publish"
const val BBS_PUBLISH_RICH_EDITOR: String = "b.bbs_publish_rich_editor"
const val BBS_DRAFTS: String = "b.bbs_drafts"
const val BBS_MINE_DYNAMIC: String = "b.bbs_mine_dynamic"
/**
 * This one belongs to the BBS group by name, but its value takes the "m." prefix, not the "b."
 * prefix used by its neighbours.
 */
const val BBS_CUSTOMER_SCENE: String = "m.CUSTOM_SCENE"
const val BBS_CREATE_COMMUNAL: String = "b.create_communal"

const val CAR_DOWNLOAD = "m.CAR_DOWNLOAD"

const val ACTIVITY_DEVICE: String = "m.activity_device"

//dy_details
const val DY_DETAILS = "dy_details"
/**
 * The detail keys are bare snake_case strings with no prefix.
 */
const val DY_VIDEO_DETAILS = "dy_video_details"
const val DY_RICH_DETAILS = "dy_rich_details"

//场景跳转路由
const val TEST_SCENE = "test_scene"
/**
 * The scene keys below share the lowercase snake_case style of TEST_SCENE and end in "_scene".
 */
const val SPEED_CLOCK_SCENE = "speed_clock_scene"
const val IM_SCENE = "im_scene"
const val SPEED_CLOCK_REPORTLIST_SCENE = "speed_clock_reportlist_scene"
const val SPEED_CLOCK_REPORTDETAIL_SCENE = "speed_clock_reportdetail_scene"
const val DEVICE_FOUND_SCENE = "device_found_scene"

const val DIAG_SCENE = "diag_scene"
const val MONITOR_TEST_SCENE = "monitor_test_scene"
const val FULL_MODEL_SCENE = "full_model_scene"
const val SERVICE_SCENE = "service_scene"
const val MIL_SCENE = "mil_scene"
const val OBD_SCAN_SCENE = "obd_scan_scene"
const val VEHICLE_INFOR_SCENE = "vehicle_infor_scene"
const val DATA_STREAM_SCENE = "data_stream_scene"
const val O2_SCENE = "o2_scene"
const val EVAP_TEST_SCENE = "evap_test_scene"
const val FREEZE_FRAME_SCENE = "freeze_frame_scene"
const val DASHBOARD_SCENE = "dashboard_scene"
const val COMMUNITY_SCENE = "community_scene"
const val MINE_SCENE = "mine_scene"

/**
 * The two select-vehicle-info scenes differ only in their leading word, so their values stay
 * distinct.
 */
const val KEY_MATCHING_SELECT_VEHICLE_INFO_SCENE = "key_matching_select_vehicle_info_scene"
const val SPECIAL_MODE_SELECT_VEHICLE_INFO_SCENE = "special_mode_select_vehicle_info_scene"
