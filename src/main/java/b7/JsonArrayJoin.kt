// Joins the obfuscated org.json array names of the decompiled code (and two more JSONObject members) to org.json.
package b7

import org.json.JSONArray
import org.json.JSONObject

typealias a_2 = JSONArray

/** The array's values, read for their count. */
val JSONArray.a: List<Any?> get() = List(length()) { opt(it) }

/** optJSONObject(index). */
fun JSONArray.b(index: Int): JSONObject? = optJSONObject(index)

/** put(value). */
fun JSONArray.e(value: Any?): JSONArray = put(value)

/** put(key, int), arguments in the decompiled order. */
fun JSONObject.h(value: Int, key: String): JSONObject = put(key, value)

/** getLong(key). */
fun JSONObject.e(key: String): Long = getLong(key)

typealias JsonArrayParser = JSONArray
typealias JsonTokener = org.json.JSONTokener
typealias JsonException = org.json.JSONException
