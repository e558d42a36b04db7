// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): turns a response into the requested type.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {

    /** Returns the body of [response] as [succeed]; throws a NetException (or anything, wrapped by the caller) on failure. */
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R

    /** The converter used when none is set: String, ByteArray and the Response itself. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R = when (succeed) {
            String::class.java -> response.body?.string() as R
            ByteArray::class.java -> response.body?.bytes() as R
            Response::class.java -> response as R
            else -> throw ConvertException(response, "No converter for $succeed")
        }
    }
}
