// The detail cards' money and time formats.
package app.format

/** 1,234.50 */
fun Double.fmtMoney(): String = String.format(java.util.Locale.US, "%,.2f", this)

/** yyyy-MM-dd HH:mm of a server time; "-" without one. */
fun String?.fmtTime(): String = this?.replace('T', ' ')?.take(16)?.ifEmpty { null } ?: "-"

/** The sheet audit card's money and time formats, under the name it calls. */
object ClipModifiers {
    fun formatAmount(amount: Double): String = amount.fmtMoney()

    fun formatDateTime(value: String?): String = value.fmtTime()
}
