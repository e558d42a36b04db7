package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** The signed-in account. Only one row is kept: callers delete all rows before inserting. */
@Serializable
@Entity(tableName = "USER_INFO")
data class UserInfoEntity(
    @PrimaryKey var id: String = "",
    var user_id: Long = 0,
    var name: String = "",
    var email: String = "",
    var avatar: String = "",
    var bg: String = "",
    var cc: String = "",
    var access_token: String = "",
    var goloToken: String = "",
    var isLogin: Boolean = false,
) : java.io.Serializable {
    /** The same flag as isLogin, under the name some screens use. Not a column of its own. */
    var login: Boolean
        @JvmName("getLoginFlag") get() = isLogin
        @JvmName("setLoginFlag") set(value) {
            isLogin = value
        }
}
