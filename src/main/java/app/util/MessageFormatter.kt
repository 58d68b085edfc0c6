package app.util

import okhttp3.ResponseBody

/** The backend's `message` from an error body; "" when the body is empty or not JSON. */
object MessageFormatter {
    fun read(body: ResponseBody?): String = try {
        body?.string()?.let { org.json.JSONObject(it).optString("message", "") } ?: ""
    } catch (e: Exception) {
        ""
    }
}
