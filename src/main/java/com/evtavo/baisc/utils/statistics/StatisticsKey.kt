/*
 * Declares top-level string constants used as analytics event names and event-parameter keys. Each
 * is a const val, so its text is inlined into every place that uses it: renaming the identifier is
 * harmless, but editing a value changes what gets recorded. Several values also match string
 * literals written elsewhere, so those pairs have to change together.
 */
package com.evtavo.baisc.utils.statistics

/**
 * Values in this first group are readable labels with spaces and mixed case, unlike the snake_case
 * event names further down.
 */
const val MIL_STATUS = "Mil Status"
const val CLOSED_BETA_LABORATORY = "Closed Beta Laboratory"
const val RECALLS_RECORD = "Recalls Record"
const val VEHICLE_SAFETY_RATINGS = "Vehicle Safety Ratings"
const val ENHANCED_DIAGNOSTICS = "Enhanced Diagnostics"
const val FAULT_LIGHT_DESCRIPTION = "Fault Light Description"
const val SYSTEM_NOTIFICATION = "System Notification"
const val NO_VEHICLE = "NO Vehicle added"
const val VEHICLE_COVERAGE = "Vehicle coverage query"
const val CUSTOMER_SERVICE = "Customer Service"
const val FAULT_CODE_LIBRARY = "Fault Code Library"
const val DIAGNOSTIC_REPORT = "Diagnostic Report"
const val HELP_AND_FEEDBACK = "Help and Feedback"
const val STORE = "Store"
const val INVITE = "Invite"
const val MY_DEVICE = "My Device"
const val MY_ORDER = "My Order"
const val DATA_STREAM = "Data Stream"
const val POSTS = "Posts"
const val LIKES = "Likes"
const val FOLLOWING = "Following"
const val FOLLOWER = "Follower"
const val MY_BADGE = "My Badge"
const val NEW_FOLLOWERS = "New Followers"
const val EDIT_PROFILE = "Edit Profile"
const val COMMUNITY = "Community"
const val Oil_Price = "Oil Price"
const val FLASH = "Flash"
const val VEHICLE_SOFTWARE = "Vehicle Software"
const val MAINTENANCE_FUNCTION = "Maintenance Function"
const val PERFORMANCE_TESTING = "Performance Testing"
const val OBD_SCAN = "OBD Scan"
const val THINKGPT = "ThinkGPT"
const val DASHBOARD = "Dashboard"
const val COMMENT_MENTION = "Comment & mention"
const val SETTINGS = "Settings"
const val SMOG_TEST = "smog test"
const val DF_POINT = "DF point"
const val HOMEPAGE_NAVIGATE_BAR = "homepage_navigate_bar"

const val HOMEPAGE_SEARCH_RECOMMENT_CLICK = "homepage_search_recomment_click"
const val HOMEPAGE_SEARCH_INPUT = "homepage_search_input"
const val HOMEPAGE_SEARCH = "homepage_search"
const val BLE_CONNECT_BUTTON = "BleConnectButton"
/**
 * The value equals the "first_open" map key that general() writes as a literal.
 */
const val FIRST_OPEN = "first_open"
/**
 * The value "session_start" is also the SharedPreferences key under which createSession stores the
 * start time and from which saveStatistics reads it back. Changing it would make every saved event
 * record a different stored value.
 */
const val SESSION_START = "session_start"
const val GENERAL_INFO = "general_info"
/**
 * The value equals the literal "session_end" preference key written by createSession and
 * endSession.
 */
const val SESSION_EDN = "session_end"
/**
 * Passed by screenPage as the event name for exposure events.
 */
const val PAGE_VIEW = "page_view"
const val HOME_DISCONNECT = "home disconnect"

//community 埋点
const val COMMUNITY_CREATE_STATUS = "community_create_status"
/**
 * Some keys in this group name whole events (create, click, like, share), while others name fields
 * inside an event (ids, counts, durations).
 */
const val COMMUNITY_CREATE = "community_create"
const val COMMUNITY_CLICK = "community_click"
const val COMMUNITY_VIEW = "community_view"
const val DYNAMICS_PLAY_TIME = "dynamics_play_time"
const val DYNAMICS_SHARE = "dynamics_share"
const val DYNAMICS_LIKE = "dynamics_like"
const val DYNAMICS_LIKE_CANCEL = "dynamics_like_cancel"
const val COMMENT_INPUT = "comment_input"
const val DYNAMICS_READ_TIME = "dynamics_read_time"
const val DYNAMICS_ID = "dynamics_id"
const val DYNAMICS_TYPE = "dynamics_type"
const val COMMUNITY_ID = "community_id"
const val DYNAMICS_RECOMMENT_ID = "dynamics_recomment_id"
const val COMMENT_VIEW_TIME = "comment_view_time"
const val COMMENT_LIKE = "comment_like"
const val COMMENT_REPLY = "comment_reply"
const val DYNAMICS_TAGS = "dynamics_tags"
const val CURRENT_TIME = "current_time"
const val CONTENT_DETAILS = "contentDetails"
const val INNER_URL = "innerUrl"
const val LINK_URL = "linkUrl"
const val DYNAMICS_SHARE_COUNT = "dynamics_share_count"
const val DYNAMICS_COMMENT_COUNT = "dynamics_comment_count"
const val DYNAMICS_REGULAR_LIKE_COUNT = "dynamics_regular_like_count"
const val DYNAMICS_POINTS_LIKE_COUNT = "dynamics_points_like_count"
const val NEWS_FEED_TYPE = "newsfeedType"
const val COMMUNITY_LIST_DURATION = "community_list_duration"
const val COMMUNITY_LIST_SCROLL = "community_list_scroll"
const val COMMUNITY_SCROLL = "community_scroll"
const val DYNAMICS_POST_STATUS = "dynamics_post_status"
/**
 * The value equals the "page_name" literal that screenPage puts into its map.
 */
const val PAGE_NAME = "page_name"
const val DYNAMICS_POST_TYPE = "dynamics_post_type"
const val FOLLOW = "follow"
const val TOPIC_CLICK = "topic_click"
const val RANKING_ITEM_CLICK = "ranking_item_click"
const val RANKING_LIST_TYPE_CLICK = "ranking_list_type_click"
const val DYNAMICS_AUTHOR_ID = "dynamics_author_id"

/**
 * Keys for push-message fields: the push identity and type, plus where tapping it leads.
 */
const val PUSH_ID = "push_id"
const val PUSH_TYPE = "push_type"
const val JUMP_TYPE = "jump_type"
const val JUMP_INNER_ID = "jump_innerId"

/**
 * The value equals the "time_out" key that endSession adds when a session ends by inactivity.
 */
const val TIME_OUT = "time_out"

/**
 * The identifiers and values differ: the FIAM_* names map to "push_*" strings.
 */
const val FIAM_IMPRESSION = "push_impression"
const val FIAM_ACTION = "push_open"
const val FIAM_DISMISS = "push_open_dismiss"
