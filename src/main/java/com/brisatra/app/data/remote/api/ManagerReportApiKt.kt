/*
 * Holds the fixed problem category names and reads a recording's categories, preferring the
 * structured list over parsing the raw string.
 */
package com.brisatra.app.data.remote.api

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

val PROBLEM_CATEGORIES = listOf(
    "竞争对手+竞品+竞价",
    "塑造产品",
    "塑造公司",
    "探寻需求",
    "异议处理",
)

fun ManagerRecordingDto.getCategories(): List<String> {
    // A non-null list wins even when empty, so problem_category is then ignored.
    problem_categories?.let { return it }
    return parseProblemCategories(problem_category)
}

// Accepts either a JSON array of strings or a single plain category.
fun parseProblemCategories(json: String?): List<String> {
    if (json.isNullOrBlank()) return emptyList()
    val t = json.trim()
    if (!t.startsWith("[")) return listOf(t)
    return try {
        val arr = JsonParser.parseString(t).asJsonArray
        // Non-primitive elements such as null or nested arrays are dropped, and numbers become
        // strings, so ["a ", 1, ""] yields [a, 1].
        arr.mapNotNull { (it as? JsonPrimitive)?.asString?.trim() }
            .filter { it.isNotEmpty() }
    } catch (_: Exception) {
        // Malformed JSON or a non-array value falls back to the whole trimmed string as one
        // category.
        listOf(t)
    }
}
