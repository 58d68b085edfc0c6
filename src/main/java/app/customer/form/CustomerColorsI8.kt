// The customer pages' text and accent colours that evlato/EvlaToDetailContent.kt reads from CustomerComponents
// (no file holds them): the grays and the purple of the assignment log's card (EvlaToComposeLambda kind 1); and the divider
// and date-time format that FollowUpDetailLambda.kt reads from it.
package app.customer.form

import androidx.compose.ui.graphics.Color

object CustomerComponents {
    val titleText = Color(0xFF333333)
    val bodyText = Color(0xFF333333)
    val secondaryText = Color.Gray
    val iconTint = Color.Gray
    val accent = Color(0xFF7B1FA2)

    /** The follow-up detail's line under its bar: the cards' border colour. */
    val dividerColor = Color(colorGreenTint.toULong())

    /** An API date-time as the detail shows it ("-" for none). */
    fun formatDateTime(value: String?): String = formatDisplayValue(value)
}
