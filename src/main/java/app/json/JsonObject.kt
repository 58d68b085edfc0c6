package app.json

import org.json.JSONObject

/** A JSON object read from text, whose getString falls back to a default where the key is missing. */
class JsonObject(text: String) {
    private val json = JSONObject(text)

    fun getString(key: String, fallback: String): String = json.optString(key, fallback)
}
