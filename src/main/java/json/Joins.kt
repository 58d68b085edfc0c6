package json

// The JSON object that extractErrorMessage reads an error body with: Android's org.json.
typealias JsonObject = org.json.JSONObject

/** The string under [name], or [fallback] when there is none. */
fun JsonObject.getString(name: String, fallback: String): String = optString(name, fallback)

/** The JSON array that a follow-up's images are sent as (AddFollowUpAction). */
typealias JsonArrayParser = org.json.JSONArray
