package com.belrelix.dollarfix.df51.mine.scene.message

import com.belrelix.dollarfix.df51.mine.bean.FollowUserRecord
import com.belrelix.dollarfix.df51.mine.bean.MineCommunityRecord

/** Asks for a user's counters (the signed-in user's when [userId] is empty); answered with MineCountBean. */
data class QueryUserNumberCount(val userId: String = "")

/** Asks for the medals a user holds (the signed-in user's when [userId] is empty); answered with MineUserMedalBean. */
data class GetUserMedalList(val userId: String = "")

/** Asks for the medal catalogue; answered with AllMedalBean. */
class GetAllMedalList

/** Asks for a user's bio, background and certifications; answered with UserBaseInfoBean. */
data class GetUserBaseInfo(val userId: String)

/** Asks for the signed-in user's points; answered with UserPointsBean. */
data class QueryUserPoints(val type: String = "1")

/** Asks for a user's public profile; answered with UserDetailBean. */
data class QueryUserDetail(val userId: String)

/** Asks for one page of system messages; answered with SystemMsgEx. */
data class GetSystemMsgPage(val page: Int)

/** Asks for a user's badges and which are shown; answered with a list of CertificationBean. */
data class QueryCertification(val userId: String)

/** Sets a new password with the code mailed for it; answered with the server's JSON. */
data class ForgetPassword(val email: String, val verifiableCode: String, val password: String)

/** Asks for a page of recommended communities; answered with PushCommunityBean. */
data class GetPushCommunityInfo(val page: Int)

/** Asks for a page of the communities the user follows, by [name] if given; answered with MineCommunityBean. */
data class GetMyFocosCommunity(val page: Int, val name: String = "")

/** Joins community [id] (row [position]); answered with itself once joined. */
data class JoinCommunity(val id: Int, val position: Int, val data: MineCommunityRecord = MineCommunityRecord())

/** Leaves community [id] (row [position]); answered with itself once left. */
data class SecedeCommunity(val id: Int, val position: Int)

/** Stops following user [followeeId] (row [position]); answered with itself. */
data class CancelFollow(val followeeId: Int, val position: Int)

/** Asks for a page of the users the signed-in user blocked; answered with BlockedAccountBean. */
data class BlockedAccountList(val page: Int)

/** Follows user [id] (row [position]); answered with itself. */
data class ClickFollow(val id: Int, val position: Int, val data: FollowUserRecord = FollowUserRecord())

/** Asks for a page of the users [userId] (the signed-in user if empty) follows, by [name] if given; answered with MineFollowUserInfoBean. */
data class GetFollowUserInfo(val page: Int, val name: String = "", val userId: String = "")

/** Asks for a page of users recommended to follow; answered with PushUserInfoBean. */
data class GetPushUserInfo(val page: Int)
