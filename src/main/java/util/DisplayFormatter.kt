// The customer detail's display formatter, written from CustomerComponents.formatDisplayValue's call
// DisplayFormatter.format(6, value, null): kind 6 shows an API date-time as "yyyy-MM-dd HH:mm"; a value it can't read
// throws, and the caller then shows it as it came.
package util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

object DisplayFormatter {
    private val minutes = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    @Suppress("UNUSED_PARAMETER")
    fun format(kind: Int, value: String, pattern: String?): String {
        val text = value.trim().replace(' ', 'T')
        return when {
            text.length == 10 -> LocalDate.parse(text).toString()
            text.endsWith("Z") || text.lastIndexOf('+') > 10 || text.lastIndexOf('-') > 10 -> OffsetDateTime.parse(text).toLocalDateTime().format(minutes)
            else -> LocalDateTime.parse(text).format(minutes)
        }
    }
}
