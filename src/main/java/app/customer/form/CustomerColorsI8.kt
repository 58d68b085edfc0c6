// The customer pages' text and accent colours that evlato/EvlaToDetailContent.kt reads from CustomerComponents
// (no file holds them): the grays and the purple of the assignment log's card (EvlaToComposeLambda kind 1).
package app.customer.form

import androidx.compose.ui.graphics.Color

object CustomerComponents {
    val titleText = Color(0xFF333333)
    val bodyText = Color(0xFF333333)
    val secondaryText = Color.Gray
    val iconTint = Color.Gray
    val accent = Color(0xFF7B1FA2)
}
