package app.util2

import okhttp3.ResponseBody
import org.json.JSONObject

/** The `message` of an error reply's JSON body; "" when there is none or it can't be read. */
fun extractErrorMessage(errorBody: ResponseBody?): String =
    try {
        errorBody?.string()?.let { JSONObject(it).optString("message", "") } ?: ""
    } catch (e: Exception) {
        ""
    }
