// Joins the obfuscated org.json names of the decompiled code to org.json.
package b7

import org.json.JSONObject

typealias c_2 = JSONObject

/** put(key, value), arguments in the decompiled order. */
fun JSONObject.i(value: Any?, key: String): JSONObject = put(key, value)

/** optString(key, fallback). */
fun JSONObject.g(key: String, fallback: String): String = optString(key, fallback)

/** optInt(key, fallback), arguments in the decompiled order. */
fun JSONObject.f(fallback: Int, key: String): Int = optInt(key, fallback)
