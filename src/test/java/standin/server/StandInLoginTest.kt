/*
 * Starts the StandInServer, publishes its address in the standin.server system property and sets
 * up Net with the app's interceptors and default converter. It then walks the sign-up path:
 * request an email code, register with it, log in. A correct password must return the user with a
 * token; a wrong one must make await throw ResponseException with the server's message. The
 * finally block stops the server and clears the property whatever the outcome, so later tests do
 * not see it.
 */
package standin.server

import android.app.Application
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.okhttp.setConverter
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.interceptor.HttpLoggingAllInterceptor
import com.evtavo.baisc.http.interceptor.RequestNewInterceptor
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_REGISTER
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** With the `standin.server` setting, the app's own Net login call reaches the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInLoginTest {
    /**
     * Net's Post needs a CoroutineScope receiver; coroutineScope provides one inside an existing
     * coroutine and returns the block's value.
     */
    private suspend fun <T> send(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = coroutineScope { block() }

    /**
     * Logs in with the email as user_name; the THINK_BBS converter parses the reply into
     * UserInfoEntity, and a refused login surfaces as an exception from await.
     */
    private fun login(email: String, password: String): UserInfoEntity = runBlocking {
        send {
            Post<UserInfoEntity>(BBS_LOGIN) {
                json("user_name" to email, "password" to password)
                converter = SerializationConverter1(ConverterEnum.THINK_BBS)
            }.await()
        }
    }

    @Test
    fun registeredUserLogsInAndWrongPasswordIsRefused() {
        // start() returns the address put in the property; it is set before NetConfig.initialize
        // and before every request.
        System.setProperty("standin.server", StandInServer.start())
        try {
            // the clients as BaseApplication builds them: every request passes the logging interceptor
            NetConfig.initialize("https://api.service.example", RuntimeEnvironment.getApplication()) {
                addInterceptor(HttpLoggingAllInterceptor(tag = "OkGo"))
                addInterceptor(RequestNewInterceptor())
                // The default converter; typed calls such as login override it with a THINK_BBS
                // one.
                setConverter(SerializationConverter1())
            }
            val email = "ann@mail.example"
            runBlocking {
                send { Post<String>(BBS_SEND_EMAIL_CODE) { json("email" to email, "type" to 2) }.await() }
                // The !! fails the test at once if lastCode has nothing for this email.
                val code = StandInServer.lastCode(email)!!
                // Without a converter of its own, the register reply is read as a plain String;
                // only a successful reply matters here.
                send { Post<String>(BBS_REGISTER) { json("email" to email, "code" to code, "password" to "secret1") }.await() }
            }

            val user = login(email, "secret1")
            assertEquals(email, user.email)
            assertTrue(user.access_token.isNotEmpty())

            // fail() throws an AssertionError, which the ResponseException catch does not take, so
            // a login that succeeds with the wrong password fails the test.
            try {
                login(email, "wrong")
                fail("a wrong password logged in")
            } catch (e: ResponseException) {
                // LoginScene.signFail shows login_failed for this (not "not set password")
                assertEquals("incorrect account or password", e.message)
            }
        } finally {
            StandInServer.stop()
            System.clearProperty("standin.server")
        }
    }
}
