/*
 * Defines the HTTP and H5 addresses the app calls. A few base hosts are chosen once from the
 * APP_TEST switch, and each endpoint string is one of those hosts with a fixed relative path
 * appended. Non-const top-level vals are initialized in declaration order when the file's class
 * first loads, so a derived URL must be declared after the host it reads. Hosts that depend on
 * APP_TEST are plain vals because an if expression is not a constant expression. The fixed cloud
 * and license addresses at the end are const and are inlined into callers at compile time. Each
 * declaration carries @Keep so shrinking tools leave it in place.
 */
package com.evtavo.baisc.http.url

import androidx.annotation.Keep

/**
 * This is the single test switch. The host vals below read it at initialization. Because it is
 * const, code that reads it directly is inlined, so changing it needs a rebuild of those callers,
 * not just this file.
 */
@Keep
//是否采用测试环境的接口测试
const val APP_TEST = false

@Keep
private const val THINK_BASE_URL = "https://main-api.example/"

/**
 * Not switched by APP_TEST. H5_GPT, H5_REPORT, H5_CREATIVEGUIDE and H5_LUCK_DRAW are built on it,
 * so they keep this host in both modes.
 */
@Keep
val THINK_H5_HOST = "https://h5-pages.example/"

@Keep
private const val THINK_BASE_URL_TEST = "http://main-api-pre.example/"

@Keep
private const val THINK_BASE_LINK_URL = "https://relay-api.example/"

@Keep
private const val THINK_BASE_LINK_TEST_URL = "http://relay-test-api.example"

/**
 * When APP_TEST is true, the community, car, user and order hosts all resolve to THINK_BASE_URL,
 * so every endpoint built on them shares one host. When it is false, each keeps its own address.
 * The paths appended below have no leading slash, so these hosts must keep their trailing slash.
 */
@Keep
val THINK_BBS_HOST = if (APP_TEST) THINK_BASE_URL else "https://community-api.example/"

@Keep
val THINK_CAR_HOST = if (APP_TEST) THINK_BASE_URL else "https://main-api.example/"

@Keep
val THINK_CAR_USER_HOST = if (APP_TEST) THINK_BASE_URL else "https://user-api.example/"

@Keep
val THINK_CAR_ORDER_HOST = if (APP_TEST) THINK_BASE_URL else "https://order-api.example/"

@Keep
val THINK_LINK_HOST = if (APP_TEST) THINK_BASE_LINK_TEST_URL else THINK_BASE_LINK_URL

/**
 * This reads X_THINK_H5 and X_THINK_H5_TEST, which are declared further down. That works because
 * they are const and inlined. A plain val declared later would still be null when this line runs.
 */
@Keep
val X_THINK_H5_URL = if (APP_TEST) X_THINK_H5_TEST else X_THINK_H5

@Keep
private const val X_THINK_H5 = "https://portal.example/"

@Keep
private const val X_THINK_H5_TEST = "http://portal-test.example/"

@Keep
private const val THINK_BASE_H5 = "https://h5-pages.example/"

@Keep
private const val THINK_BASE_H5_TEST = "https://h5-pages-test.example/"

@Keep
private const val THINK_REPORT_BASE_URL = "https://report-view.example/"

@Keep
private const val THINK_REPORT_BASE_URL_TEST = "https://report-view-test.example/"

@Keep
val THINK_REPORT_URL = if (APP_TEST) THINK_REPORT_BASE_URL_TEST else THINK_REPORT_BASE_URL

@Keep
val APP_LOGIN = THINK_CAR_USER_HOST + "api/login"

@Keep
val APP_DIAG_SOFTWARE_LIST = THINK_CAR_USER_HOST + "api/v2/device/getSoftwareList"

@Keep
val APP_DIAG_AD_LIST = THINK_CAR_USER_HOST + "api/newAdvertise"

@Keep
val APP_DEVICE_LIST = THINK_CAR_USER_HOST + "api/v2/product/list"

@Keep
val ACTIVE_DEVISE = THINK_CAR_USER_HOST + "api/device/active"

@Keep
val THINK_GET_USER_INFO = THINK_CAR_USER_HOST + "api/getUserById"

/**
 * Built on THINK_REPORT_URL, so it moves to the test report host when APP_TEST is true. The report
 * list and delete calls below are built on THINK_CAR_HOST instead.
 */
@Keep
val UPLOAD_REPORT_URL = THINK_REPORT_URL + "Home/Dnd/store"

@Keep
val THINK_REPORT_LIST = THINK_CAR_HOST + "api/v2/user/reportList"

@Keep
val THINK_DELETE_REPORT = THINK_CAR_HOST + "api/v2/user/delReport"

/**
 * This is the only endpoint here built on THINK_CAR_ORDER_HOST.
 */
@Keep
val THINK_SHOP_GOOD_LIST = THINK_CAR_ORDER_HOST + "api/v2/goods/get_community_list"

@Keep
val DRIVER_BUY_DEVICE = THINK_CAR_HOST + "api/v2/ifBuyDevice"

@Keep
val DRIVER_CHECK_ORDER = THINK_CAR_HOST + "api/v2/checkOrder"

@Keep
val DRIVER_CHECK_RENEW = THINK_CAR_HOST + "api/v2/user/isRenew"

@Keep
val DRIVER_MAKE_ORDER = THINK_CAR_HOST + "api/v2/makeSaleOrder"

@Keep
val DRIVER_VIN_LIST = THINK_CAR_HOST + "api/v2/user/getDriverVinList"

@Keep
val DRIVER_CHECK_RESET_BUY = THINK_CAR_HOST + "api/v2/user/checkResetValid"

/**
 * Concatenates THINK_BASE_LINK_URL directly rather than THINK_LINK_HOST, so this address is the
 * same whether APP_TEST is true or false.
 */
@Keep
val UPLOAD_IM_REPORT = THINK_BASE_LINK_URL + "Home/ImReports/store"

/**
 * From here to VEHICLE_BRAND, endpoints are built on THINK_BBS_HOST, except the three starting at
 * BBS_SEND_EMAIL_CODE. The trailing comments give each call's purpose in Chinese.
 */
@Keep
val BBS_UPLOAD_FILE = THINK_BBS_HOST + "core-system/sys_file/uploadFile"                //上传文件接口

@Keep
val BBS_GET_TOPIC_LIST = THINK_BBS_HOST + "core-newsfeed/topics/queryTopics"            //获取话题列表

@Keep
val BBS_CREATE_TOPIC_LIST = THINK_BBS_HOST + "core-newsfeed/topics/save"                //创建话题

@Keep
val BBS_GET_USER_LIST = THINK_BBS_HOST + "core-userinfo/user_info/queryUserInfoPage"    //查询用户列表

@Keep
val BBS_GET_FOLLOW_COMMUNITY = THINK_BBS_HOST + "core-community/community/queryMyFocusCommunityPage"   //查询用户关注的社区

@Keep
val BBS_POST_DYNAMIC = THINK_BBS_HOST + "core-newsfeed/newsfeed/publishNewsfeed"   //发布动态

@Keep
val BBS_POST_DYNAMIC_EDIT = THINK_BBS_HOST + "core-newsfeed/newsfeed/updateNewsFeedInfo"   //编辑动态

@Keep
val BBS_GET_DYNAMIC_LIST = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryNewsfeedPage"   //分页查询动态列表

@Keep
val BBS_GET_DYNAMIC_LIST_NEW = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryHomeNewsfeedPage"   //动态首页列表

/**
 * The path already ends in a query string with type=1, so any further parameters must be joined
 * with & rather than ?. BBS_GET_COMUNITY_TAG_LIST below uses the same path without a preset type.
 */
@Keep
val BBS_GET_DYNAMIC_TAG_LIST = THINK_BBS_HOST + "core-newsfeed/classify_info/queryClassifyList?type=1"   //查询动态标签列表

@Keep
val BBS_GET_COMUNITY_TAG_LIST = THINK_BBS_HOST + "core-newsfeed/classify_info/queryClassifyList"   //查询社区标签

@Keep
val BBS_GET_RECOMMEND_USER = THINK_BBS_HOST + "core-userinfo/user_follows/queryPushUserInfo"   //查询推荐用户

/**
 * Same full address as BBS_GET_USER_LIST. The two are separate vals, so editing one path leaves
 * the other unchanged.
 */
@Keep
val BBS_GET_SEARCH_USER = THINK_BBS_HOST + "core-userinfo/user_info/queryUserInfoPage"   //查询用户列表

@Keep
val BBS_GET_DYNAMIC_DETAIL = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryDetail"   //查询动态详情

@Keep
val BBS_TOP_UP_DYNAMIC = THINK_BBS_HOST + "core-newsfeed/newsfeed/topUpFeedNew"   //置顶资讯信息

@Keep
val BBS_LUCK_DRAW_COUNT = THINK_BBS_HOST + "core-system/sys_invite/verifyRemainingTimes"   //获取抽奖次数

@Keep
val BBS_LIKE = THINK_BBS_HOST + "core-newsfeed/thumb_feed/upThumbsNews"   //动态点赞

@Keep
val BBS_LIKE_COMMENT = THINK_BBS_HOST + "core-newsfeed/thumb_comment/upThumbComment"   //评论点赞

@Keep
val BBS_CANCEL_LIKE = THINK_BBS_HOST + "core-newsfeed/thumb_feed/abolishThumbFeed"   //取消动态点赞

@Keep
val BBS_CANCEL_COMMENT_LIKE = THINK_BBS_HOST + "core-newsfeed/thumb_comment/abolishThumbComment"   //取消评论点赞

@Keep
val BBS_CLICK_FOLLOW = THINK_BBS_HOST + "core-userinfo/user_follows/saveUserFollowsInfo"   //关注

@Keep
val BBS_ADD_FOLLOW_FOR_OTHER = THINK_BBS_HOST + "core-system/recom/addFollow"   //关注非用户的内容

@Keep
val BBS_CANCEL_FOLLOW = THINK_BBS_HOST + "core-userinfo/user_follows/abolishUserFollowsInfo "   //取消关注

@Keep
val BBS_GET_DYNAMIC_COMMENT_LIST = THINK_BBS_HOST + "core-newsfeed/comment/queryCommentList"   //查询动态评论列表

@Keep
val BBS_ADD_COMMENT = THINK_BBS_HOST + "core-newsfeed/comment/addCommentInfo"   //新增评论

@Keep
val BBS_DYNAMIC_LIST_FOR_RANKINGS = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryRankingNewsfeedPage"   //排行榜分页查询动态

@Keep
val BBS_DYNAMIC_LIST_FOR_FOLLOW = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryMyFocusNewsfeedPage"   //我关注的用户动态列表

@Keep
val BBS_DEL_DYNAMIC = THINK_BBS_HOST + "core-newsfeed/newsfeed/deleteNewFeedInfo"   //删除动态

@Keep
val BBS_DEL_COMMENT = THINK_BBS_HOST + "core-newsfeed/comment/deleteCommentInfo"   //删除评论

@Keep
val BBS_QUERT_COMMUNITY_NEWS_FEED_PAGE = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryCommunityNewsfeedPage"   //根据社区id分页查询动态信息

@Keep
val BBS_QUERY_USER_ALL_NEWS_FEED = THINK_BBS_HOST + "core-newsfeed/newsfeed/queryUserAllNewsFeed"   //根据用户id查询动态信息

@Keep
val BBS_INTEGRAL = THINK_BBS_HOST + "core-userinfo/user_ranking/queryPointsRankingPage"   //积分排行榜分页查询

@Keep
val BBS_PUBLISH_CHECK = THINK_BBS_HOST + "core-userinfo/user_points/userOperationCheck"   //检验用户是否可以发帖

@Keep
val BBS_READ_DETAIL_TIME = THINK_BBS_HOST + "core-system/recom/addView"   //统计阅读详情时长

@Keep
val BBS_DYNAMIC_SHARE_STATISTICS = THINK_BBS_HOST + "core-system/recom/share"   //动态分享统计

@Keep
val BBS_LOGIN = THINK_BBS_HOST + "core-userinfo/user_center/login"   //bbs登录

@Keep
val BBS_LOGIN_FOR_THIRD = THINK_BBS_HOST + "core-userinfo/user_center/thirdLogin"   //bbs 第三方登录

@Keep
val BBS_CHECK_FOR_THIRD = THINK_BBS_HOST + "core-userinfo/user_info/checkThirdAccount"   //bbs 检查第三方登录

@Keep
val BBS_REGISTER = THINK_BBS_HOST + "core-userinfo/user_center/register"   //bbs注册

@Keep
val BBS_GET_USERID_BY_TOKEN = THINK_BBS_HOST + "core-userinfo/user_center/getUserIdByToken"   //bbs根据token获取用户id

@Keep
val BBS_UPDATE_USER_INFO = THINK_BBS_HOST + "core-userinfo/user_center/updateUserInfo"   //bbs更新用户信息

@Keep
val BBS_QUERY_USER_POINTS_INFO = THINK_BBS_HOST + "core-userinfo/user_points/queryUserPointsInfo"   //bbs查询用户积分明细

@Keep
val BBS_QUERY_USER_CERTIFICATION = THINK_BBS_HOST + "core-userinfo/user_info/queryProveBadges"   //bbs查询用户认证徽章

@Keep
val BBS_SET_USER_CERTIFICATION = THINK_BBS_HOST + "core-userinfo/user_info/setDisplayBadges"   //bbs设置用户认证徽章

@Keep
val BBS_QUERY_USER_DETAIL = THINK_BBS_HOST + "core-userinfo/user_center/queryUserDetail"   //bbs查询个人详细信息

@Keep
val BBS_QUERY_USER_FOLLOW_INFO = THINK_BBS_HOST + "core-userinfo/user_follows/queryUserFollowInfo"   //查询他和我的关系，是否互相关注

@Keep
val QUERY_USER_INFO_COUNT = THINK_BBS_HOST + "core-userinfo/user_info/queryUserInfoCount"   //获取用户粉丝及点赞统计接口

@Keep
val GET_USER_BASE_INFO = THINK_BBS_HOST + "core-userinfo/user_info/queryUserBaseInfo"   //获取用户简单信息接口

@Keep
val QUERY_USER_LIKE = THINK_BBS_HOST + "core-newsfeed/thumb_feed/queryLikedUserInfoPage"   //获取点赞的用户ID列表

@Keep
val QUERY_MENTION = THINK_BBS_HOST + "core-newsfeed/comment/queryAboutMyCommentList"   //获取谁评论了我

@Keep
val QUERY_NEW_FOLLOWERS = THINK_BBS_HOST + "core-userinfo/user_follows/queryMyFansInfoPage"   //获取新增粉丝

@Keep
val REMOVE_USER_FOLLOWS_INFO = THINK_BBS_HOST + "core-userinfo/user_follows/removeUserFollowsInfo"   //移除粉丝

@Keep
val BLOCK_FANS = THINK_BBS_HOST + "core-userinfo/user_follows/blockUserFollowsInfo"   //拉黑粉丝

@Keep
val BBS_QUERY_HASHTAG = THINK_BBS_HOST + "core-community/hashtags/queryHashtagsById"   //id查询热点话题详细信息

@Keep
val BBS_QUERY_HASHTAG_INFO = THINK_BBS_HOST + "core-community/hashtags/queryHashtagsInfo"   //查询热点话题信息

@Keep
val BBS_QUERY_COMMUNITY_LIST = THINK_BBS_HOST + "core-community/community/queryCommunityPage"   //社区列表分页查询

@Keep
val BBS_JOIN_COMMUNITY = THINK_BBS_HOST + "core-community/user_community/joinCommunity"   //加入社区

@Keep
val BBS_SECEDE_COMMUNITY = THINK_BBS_HOST + "core-community/user_community/secedeCommunity"   //退出社区

/**
 * Lives under core-system/recom, like BBS_ADD_FOLLOW_FOR_OTHER, BBS_READ_DETAIL_TIME and
 * BBS_DYNAMIC_SHARE_STATISTICS, not under core-community like the join and secede calls above it.
 */
@Keep
val BBS_JOIN_COMMUNITY_FOR_OTHER = THINK_BBS_HOST + "core-system/recom/addFollowOrNotCommunity"   //关注活动

@Keep
val BBS_QUERY_RANKING_COMMUNITY_PAGE = THINK_BBS_HOST + "core-community/community/queryRankingCommunityPage"   //排行榜社区分页查询社区

@Keep
val BBS_ADD_COMUNITY_INFO = THINK_BBS_HOST + "core-community/community/addCommunityInfo"   //新增社区信息

@Keep
val BBS_QUERY_COMMUNITY_INFO = THINK_BBS_HOST + "core-community/community/queryCommunityInfo"   //根据社区id查询社区信息

@Keep
val BBS_UPDATE_COMMUNITY_INFO = THINK_BBS_HOST + "core-community/community/updateCommunityInfo"   //更新社区信息

@Keep
val BBS_GET_COMMUNITY_TASK_LIST = THINK_BBS_HOST + "core-community/community_examine/queryCommunityTaskList"   //任务中心查询社区审核信息

@Keep
val BBS_COMMUNITY_MANAGER_TASK = THINK_BBS_HOST + "core-community/community/communityManagerTask"   //任务中心社区管理操作

@Keep
val BBS_APP_NEWS_FEED_SIGN = THINK_BBS_HOST + "core-newsfeed/newsfeed/appNewsFeedSign"   //签到

@Keep
val BBS_GET_COMMUNITY_USERS_DETAIL = THINK_BBS_HOST + "core-community/community/queryCommunityUsersDetail"   //根据社区id查询社区用户明细

@Keep
val BBS_OPERATION_COMMUNITY_USER = THINK_BBS_HOST + "core-community/user_community/manageCommunityUser"   //管理社区用户接口

@Keep
val BBS_GET_USER_INFO = THINK_BBS_HOST + "core-userinfo/user_center/getUserBaseInfoByToken"   //获取用户简单信息

@Keep
val BBS_GET_FOLLOW_USER_INFO = THINK_BBS_HOST + "core-userinfo/user_follows/queryFollowUserInfoPage"   //获取关注的用户id列表

/**
 * Same address as QUERY_NEW_FOLLOWERS. Likewise, BBS_GET_PUSH_USER_INFO matches
 * BBS_GET_RECOMMEND_USER and BBS_GET_MY_FOUCS_COMMUNITY matches BBS_GET_FOLLOW_COMMUNITY. Each is
 * its own val, so a path change must be made in every copy that should follow it.
 */
@Keep
val BBS_GET_GET_MY_FANS_INFO = THINK_BBS_HOST + "core-userinfo/user_follows/queryMyFansInfoPage"   //获取粉丝用户id列表

@Keep
val BBS_GET_PUSH_USER_INFO = THINK_BBS_HOST + "core-userinfo/user_follows/queryPushUserInfo"   //获取推荐关注用户ID列表

@Keep
val BBS_GET_MY_FOUCS_COMMUNITY = THINK_BBS_HOST + "core-community/community/queryMyFocusCommunityPage"   //查询用户关注的社区ID接口

@Keep
val BBS_GET_PUSH_COMMUNITY = THINK_BBS_HOST + "core-community/community/queryPushCommunityInfoPage"   //推荐关注社区ID分页查询接口

@Keep
val BBS_SAVE_USER_CAR_OWNER_INFO = THINK_BBS_HOST + "core-userinfo/user_carowner_auth/saveUserCarOwnerInfo"   //车主认证

@Keep
val BBS_GET_USER_CAR_OWNER_INFO = THINK_BBS_HOST + "core-userinfo/user_carowner_auth/queryUserCarOwnerInfo"   //查询车主详细信息接口

@Keep
val BBS_CREATE_SOCIAL_AUTH = THINK_BBS_HOST + "core-userinfo/user_socialauth/createSocialAuth"   //协助认证

@Keep
val BBS_GET_SOCIAL_AUTH = THINK_BBS_HOST + "core-userinfo/user_socialauth/querySocialAuth"   //根据用户ID获取用户的协助认证信息

@Keep
val BBS_SAVE_TECHNICIAN_AUTH_INFO = THINK_BBS_HOST + "core-userinfo/user_technician_auth/saveTechnicianAuthInfo"   //修理技师新增修理技师认证信息

@Keep
val BBS_GET_TECHNICIAN_AUTH_INFO = THINK_BBS_HOST + "core-userinfo/user_technician_auth/queryTechnicianAuthInfo"   //查询修理技师

@Keep
val BBS_GET_USER_MEDAL_LIST = THINK_BBS_HOST + "core-userinfo/user_info/queryUserMedalList"   //查询用户勋章列表

/**
 * Despite the BBS prefix, this call and the next two are built on THINK_CAR_USER_HOST, so with
 * APP_TEST false they go to the user host, not the community host.
 */
@Keep
val BBS_SEND_EMAIL_CODE = THINK_CAR_USER_HOST + "api/send/emailCode"   //发送验证码

@Keep
val BBS_VERIFY_CODE = THINK_CAR_USER_HOST + "api/verify/code"   //验证验证码

@Keep
val BBS_RESET_PASSWORD = THINK_CAR_USER_HOST + "api/user/forgetPassword"   //重置密码

@Keep
val BBS_GET_BLOCKED_ACCOUNT = THINK_BBS_HOST + "core-userinfo/user_follows/queryBlockedUsersPage"   //获取被拉黑的用户ID列表

@Keep
val BBS_GET_MESSAGE_COUNT = THINK_BBS_HOST + "core-userinfo/user_info/queryUserMessageCount"   //获取消息统计

@Keep
val BBS_GET_REPUTATION_LEVEL_LIST = THINK_BBS_HOST + "core-system/sys_reputation_level/queryReputationLevelList"   //获取声望等级列表

@Keep
val BBS_GET_SYSTEM_MSG = THINK_BBS_HOST + "core-system/pushMsg/querySystemMsgPage"   //获取系统消息记录列表

/**
 * Same address as BBS_APP_NEWS_FEED_SIGN, held in a separate val.
 */
@Keep
val BBS_NEWS_FEED_SIGN = THINK_BBS_HOST + "core-newsfeed/newsfeed/appNewsFeedSign"   //每日签到

@Keep
val BBS_UPDATE_NEWS_FEEDS = THINK_BBS_HOST + "core-newsfeed/newsfeed/updateNewsFeeds"   //更新动态

@Keep
val BBS_USER_TASK = THINK_BBS_HOST + "core-userinfo/user_task/executeUserTask"   //task完成调用接口

/**
 * The CENTER_, STATISTICS_, GET_ and VEHICLE_ endpoints from here down are still built on
 * THINK_BBS_HOST, so they follow the same APP_TEST switch as the community calls.
 */
@Keep
val CENTER_DEVICE_LIST = THINK_BBS_HOST + "core-userinfo/user_center/queryUserDeviceList"   //user查看主控列表

@Keep
val CENTER_DEVICE_RENAME = THINK_BBS_HOST + "core-userinfo/user_device/updateDeviceName"   //user修改设备昵称

@Keep
val CENTER_SHOP_STATE = THINK_BBS_HOST + "core-system/sys_dictionary/openMall"   //获取商城展示配置

@Keep
val STATISTICS_UPLOAD = THINK_BBS_HOST + "core-datapoint/datapoint/send"   //埋点上传接口

@Keep
val GET_DEVICE_ICON = THINK_BBS_HOST + "core-system/snImg/querySnImgUrlList"   //根据sn获取图标信息

@Keep
val GET_APP_STATISTICS = THINK_BBS_HOST + "core-userinfo/user_info/queryUserAppInfo"   //动态统计信息查询

@Keep
val VEHICLE_ADD = THINK_BBS_HOST + "core-userinfo/user_vehicle/add"   //车辆添加接口

@Keep
val VEHICLE_DELETE = THINK_BBS_HOST + "core-userinfo/user_vehicle/del"   //车辆删除接口

@Keep
val VEHICLE_LIST = THINK_BBS_HOST + "core-userinfo/user_vehicle/queryUserVehicleInfoList"   //车辆信息列表接口

@Keep
val VEHICLE_UPDATE = THINK_BBS_HOST + "core-userinfo/user_vehicle/update"   //车辆修改接口

@Keep
val VEHICLE_BRAND = THINK_BBS_HOST + "core-userinfo/user_vehicle_softpackage/queryPage"   //车辆品牌查询接口

/**
 * Path segment shared by H5_GPT and H5_CREATIVEGUIDE. Both insert it right after THINK_H5_HOST,
 * whose trailing slash supplies the separator.
 */
@Keep
val H5_PARAMS = "vueh5"

/**
 * The result carries its own query string, so extra parameters need & rather than ?.
 */
@Keep
val H5_GPT = THINK_H5_HOST + H5_PARAMS + "/gpt/dollarfix?gptname=ThinkGPT"

/**
 * Ends with ?, so whatever a caller appends becomes the query string directly.
 */
@Keep
val H5_REPORT = THINK_H5_HOST + "community_app/reportList?"

/**
 * Built on X_THINK_H5_URL, so unlike the THINK_H5_HOST pages it follows APP_TEST. The logintype
 * parameter is already set.
 */
@Keep
val H5_FCA = X_THINK_H5_URL + "m/FCA_describe?logintype=androidapp"

@Keep
val H5_CREATIVEGUIDE = THINK_H5_HOST + H5_PARAMS + "/document/faq?type=dollarfix2"        //创作者指南

/**
 * A fixed literal, not derived from any host val, so APP_TEST has no effect on it.
 */
@Keep
val H5_SHARE_URL = "https://share-site.example"                       //分享链接

/**
 * Ends with "type=", so a value appended by the caller becomes the type parameter. Like
 * H5_SHARE_URL, it is independent of APP_TEST.
 */
@Keep
val H5_AGREEMENT = "https://community-docs.example/vueh5/document/faq?type="              //客户协议

/**
 * Follows THINK_H5_HOST, so the same address is used in test and production mode.
 */
@Keep
val H5_LUCK_DRAW =
    THINK_H5_HOST + "newLuckyPointsDollarfix"                     //幸运抽奖

/**
 * From here on, each address is a complete const literal rather than host plus path. APP_TEST does
 * not affect them, and their values are inlined wherever they are used.
 */
@Keep
const val DIAG_SMALL_LICENSE = "https://cloud-api.example/api/api/encryptInfo/getAppTcNewDiagLicence"    //ez4smallLicense获取地址

@Keep
const val DIAG_LICENSE_BIN = "https://cloud-api-cn.example/api/api/zyOnline/downloadPublicSoftWsNew"   //ez4sbinfile获取地址

@Keep
const val DIAG_BIG_LICENSE = "https://cloud-api.example/api/api/encryptInfo/v1/getEz4NewLicence"   //ez4licence获取地址

@Keep
const val D_LICENSE_FOR_DIAG = "https://cloud-api.example/api/api/encryptInfo/v1/getDLicence"   //Diaglicence获取地址

//HM
@Keep
const val NEW_DIAG_SMALL_LICENSE = "https://cloud-api.example/api/api/encryptInfo/getNewSmallLicense"

/**
 * Sits beside NEW_DIAG_SMALL_LICENSE on the same host and path prefix. Changing the host means
 * editing each literal, since none is derived from a shared val.
 */
@Keep
const val NEW_DIAG_BIG_LICENSE = "https://cloud-api.example/api/api/encryptInfo/getNewDiag2BigLicense"

@Keep
const val NEW_DIAG2_LICENSE_BIN =
    "http://device-cloud.example:9090/api/api/device/downLoadPublicSoftBin"

/**
 * A complete literal like the other const addresses; the caller receives the whole string
 * unchanged.
 */
@Keep
const val D_LICENSE_FOR_NEW_DIAG = "https://cloud-api.example/api/api/zyOnline/getHMLDLicence"

//获取FCA有效期
@Keep
const val GET_FCA_TIME = "https://cloud-api.example/api/api/fcaBuyInfo/getFcaValidityTime"

//新throttle获取地址
@Keep
const val NEW_LICENSE_BIN = "https://cloud-api-cn.example/api/api/softInfo/getApkFirmware"

//新throttle检测更新地址
@Keep
const val NEW_LICENSE_BIN_CHECK = "https://cloud-api.example/api/api/softInfo/getApkNewLicense"

//获取firsoftId
@Keep
const val FIR_SOFT_ID_URL = "https://cloud-api-cn.example/api/api/zyPublicSoft/appTcPadPublicSoft"

//vin码查车型
@Keep
const val GET_AUTO_CODE_BY_VIN = "http://app-api.example/api/getBrandByVin"
