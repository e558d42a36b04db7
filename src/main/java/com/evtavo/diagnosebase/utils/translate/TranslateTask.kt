/*
 * Translates one text per request. TranslateRunnable posts the entity's fields as a form on the
 * calling thread, reads the first translation from the JSON answer, and passes it to its success
 * or failure function. The two handler classes adapt those functions to a TranslateCallback.
 * TranslateItemCallback is the callback for one menu item: it stores the result in TranslateUtils'
 * shared map and reports the percent of the menu done.
 */
package com.evtavo.diagnosebase.utils.translate

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** One text to translate into the language [target]. */
data class TranslateEntity(var q: String = "", var target: String = "en", var format: String = "text")

/** A translation's answer. */
data class TranslateResult(val translatedText: String?)

/** Told the outcome of one text's translation. */
interface TranslateCallback {
    /**
     * text may be null or empty when the answer held no translation.
     */
    fun onSuccess(text: String?)

    /**
     * From TranslateRunnable, code is the HTTP status, or null when the request threw.
     */
    fun onFail(code: Int?, msg: String?)
}

internal class TranslateSuccessHandler(private val callback: TranslateCallback) : (TranslateResult?) -> Unit {
    /**
     * Passes on only the translated text; a null result gives null.
     */
    override fun invoke(result: TranslateResult?) = callback.onSuccess(result?.translatedText)
}

internal class TranslateFailHandler(private val callback: TranslateCallback) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) = callback.onFail(code, msg)
}

/**
 * Keeps the translation of item [index] of [menuList] under its original text [content] and
 * reports the progress, or the failure, to [callback].
 */
internal class TranslateItemCallback(
    private val content: String,
    private val progress: Int,
    private val index: Int,
    private val menuList: List<String>,
    private val callback: ((Int, Int) -> Unit)?
) : TranslateCallback {
    override fun onSuccess(text: String?) {
        // A null or empty translation is not stored, so the original text stays untranslated, but
        // progress still advances.
        if (!text.isNullOrEmpty()) {
            TranslateUtils.getTranslateMap()[content] = text
        }
        // Index 2 of 8 items gives 3 * 100 / 8 = 37 percent.
        callback?.invoke(TranslateUtils.MSG_UPDATE_PROGRESS, (index + 1) * 100 / menuList.size)
    }

    override fun onFail(code: Int?, msg: String?) {
        // The failure flag is shared and stays set; the progress reported is the value this item
        // was created with, not a new percent.
        TranslateUtils.isTranslateFailed = true
        callback?.invoke(TranslateUtils.MSG_TRANSLATE_FAIL, progress)
    }
}

/** Sends [entity] to the app's translation service and hands the answer to [onSuccess] or [onFail]. */
internal class TranslateRunnable(
    private val client: OkHttpClient,
    private val entity: TranslateEntity,
    private val onSuccess: (TranslateResult?) -> Unit,
    private val onFail: (Int?, String?) -> Unit
) : Runnable {
    override fun run() = translate()

    fun translate() {
        val body = FormBody.Builder()
            .add("q", entity.q)
            .add("target", entity.target)
            .add("format", entity.format)
            .build()
        try {
            // execute blocks the calling thread until the answer arrives, and use closes the
            // response afterwards.
            client.newCall(Request.Builder().url(URL).post(body).build()).execute().use { response ->
                val text = response.body?.string()
                // A non-success status or a missing body fails with the status code and any body
                // text.
                if (!response.isSuccessful || text == null) {
                    onFail(response.code, text)
                    return
                }
                // Reads data.translations[0].translatedText; a missing field gives empty text,
                // while a missing object or array throws and ends in the catch.
                val translated = JSONObject(text).getJSONObject("data").getJSONArray("translations")
                    .getJSONObject(0).optString("translatedText")
                onSuccess(TranslateResult(translated))
            }
        } catch (e: Exception) {
            // Any exception, from the network or the JSON, fails with a null code.
            onFail(null, e.message)
        }
    }

    companion object {
        private const val URL = "https://translation.example/language/translate/v2"
    }
}
