// The customer pages' text and accent colours that evlato/EvlaToDetailContent.kt reads from CustomerComponents
// (no file holds them): the grays and the purple of the assignment log's card (EvlaToComposeLambda kind 1); and the divider
// and date-time format that FollowUpDetailLambda.kt reads from it; the customer card as CustomerInfoItem.kt calls it.
package app.customer.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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

    /** The customer's card as CustomerInfoItem calls it: the decompiled CustomerInfoCard in this composition. */
    @Composable
    fun CustomerInfoCard(
        name: String, phone: String?, selectedOption: String?, region: String?, address: String?, level: String?,
        source: String?, onDialClick: DialClickHandler, onEdit: () -> Unit, tags: List<*>, onSelect: (Any?) -> Unit,
        extraTags: List<String>, onCallRecord: () -> Unit, onFollowUp: (() -> Unit)?,
    ) = app.customer.form.CustomerInfoCard(name, phone, selectedOption, region, address, level, source, onDialClick, onEdit,
        tags, onSelect, extraTags, onCallRecord, onFollowUp, currentComposer, 0, 0)
}
