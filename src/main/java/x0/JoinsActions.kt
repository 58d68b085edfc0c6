@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
// Joins: Material3's calendar model and its date formatting, as MultiStepAction's kind 13 (a date field's first text) calls them.
package x0

import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarModelImpl
import java.util.Locale

typealias d0_2 = CalendarModel

/** The model's formatter cache. */
val d0_2.a: MutableMap<String, Any> get() = formatterCache

/** A UTC time in millis as text of the given pattern. */
fun v1_2.F(millis: Long, pattern: String, locale: Locale, cache: MutableMap<String, Any>): String? =
    CalendarModelImpl.formatWithPattern(millis, pattern, locale, cache)
