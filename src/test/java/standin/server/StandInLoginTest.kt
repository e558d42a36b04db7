package standin.server

import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.interceptor.StandInHostInterceptor
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** With the `standin.server` setting, the app's login URL reaches the stand-in server. */
class StandInLoginTest {
    private val client = OkHttpClient.Builder().addInterceptor(StandInHostInterceptor).build()

    private fun post(url: String, vararg fields: Pair<String, Any>): JsonObject {
        val body = Gson().toJson(fields.toMap()).toRequestBody("application/json".toMediaType())
        return client.newCall(Request.Builder().url(url).post(body).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun registeredUserLogsInAndWrongPasswordIsRefused() {
        System.setProperty("standin.server", StandInServer.start())
        try {
            val email = "ann@mail.example"
            assertEquals(0, post(BBS_SEND_EMAIL_CODE, "email" to email, "type" to 2)["code"].asInt)
            val code = StandInServer.lastCode(email)!!
            assertEquals(0, post(BBS_REGISTER, "email" to email, "code" to code, "password" to "secret1")["code"].asInt)

            val ok = post(BBS_LOGIN, "user_name" to email, "password" to "secret1")
            val user = Gson().fromJson(ok["data"], UserInfoEntity::class.java)
            assertEquals(email, user.email)
            assertTrue(user.access_token.isNotEmpty())

            val refused = post(BBS_LOGIN, "user_name" to email, "password" to "wrong")
            assertEquals(400, refused["code"].asInt)
            assertEquals("incorrect account or password", refused["msg"].asString)
        } finally {
            StandInServer.stop()
            System.clearProperty("standin.server")
        }
    }
}
