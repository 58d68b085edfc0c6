/*
 * Parses date strings in several ISO-like forms and reformats them for display.
 * formatDateOrFallback relies on parseDate, which tries each pattern in order and keeps the first
 * that parses; the other functions only forward to these two.
 */
package app.location

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    fun formatDateOrFallback(value: String?, pattern: String = "yyyy-MM-dd HH:mm", fallback: String = "-"): String {
        if (value.isNullOrBlank()) return fallback
        val parsed = parseDate(value)
        // When no pattern matches, the text has T turned into a space and is cut to its first 16
        // characters, the same length as the default pattern's output.
        return if (parsed != null) {
            SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
        } else {
            // fallback show raw date portion if can't parse
            value.replace("T", " ").take(16)
        }
    }

    /** The names under which screens call [formatDateOrFallback] and [parseDate]. */
    fun formatDate(value: String?, pattern: String = "yyyy-MM-dd HH:mm", fallback: String = "-"): String =
        formatDateOrFallback(value, pattern, fallback)

    fun formatTime(value: String?, pattern: String, fallback: String): String = formatDateOrFallback(value, pattern, fallback)

    fun parse(value: String?): Date? = parseDate(value)

    fun parseDate(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        val formats = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss", // naive ISO
            "yyyy-MM-dd HH:mm:ss"    // naive datetime with space
        )
        // Order matters because parse(String) may stop before the end of the text, so the longer
        // forms come first; otherwise the plain form would match and drop the fraction and offset.
        for (f in formats) {
            try {
                val sdf = SimpleDateFormat(f, Locale.US)
                // Only the literal-Z patterns are read as UTC; XXX patterns take the offset from
                // the text, and the plain ones use the default time zone.
                if (f.endsWith("'Z'")) sdf.timeZone = TimeZone.getTimeZone("UTC")
                // A failed parse throws, and the catch moves on to the next pattern.
                sdf.parse(value)?.let { return it }
            } catch (_: Exception) {
            }
        }
        return null
    }
}
