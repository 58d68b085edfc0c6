// The customer pages' text and accent colours that evlato/EvlaToDetailContent.kt reads from CustomerComponents
// (no file holds them): the grays and the purple of the assignment log's card (EvlaToComposeLambda kind 1); and the divider
// and date-time format that FollowUpDetailLambda.kt reads from it; the customer card as CustomerInfoItem.kt calls it, the action row as CustomerItem does, the follow-up card as the follow-up rows do, the
// order row and the empty hint as LazyItemContent.kt does.
package app.customer.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.brisatra.app.data.remote.api.FollowUpDto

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

    /** The customer's action row as TicketScreenContent's CustomerItem calls it: CustomerActionRow in this composition. */
    @Composable
    fun CustomerActionRow(onCall: () -> Unit, onAddFollowUp: () -> Unit, onAddMeasure: () -> Unit, onAddOrder: () -> Unit) =
        app.customer.form.CustomerActionRow(onCall, onAddFollowUp, onAddMeasure, onAddOrder, currentComposer, 0)

    /** The row of an order (#id, 查看 >) as LazyItemContent's kind 0 calls it: ActionButton in this composition. */
    @Composable
    fun ActionButton(requestId: Int, onViewClick: () -> Unit) = app.customer.form.ActionButton(requestId, onViewClick, currentComposer, 0)

    /** An empty list's hint with its action as LazyItemContent's kind 1 calls it: EmptyHintPlaceholder in this composition. */
    @Composable
    fun EmptyHintPlaceholder(hint: String, title: String?, onAction: (() -> Unit)?) =
        app.customer.form.EmptyHintPlaceholder(hint, title, onAction, currentComposer, 0, 0)

    /** The follow-up card as the follow-up rows call it: FollowUpItem. */
    fun followUpItem(followUp: FollowUpDto, onComment: ((Any?, Any?) -> Unit)?, onClick: (() -> Unit)?, index: Int, composer: Composer, changed: Int) =
        FollowUpItem(followUp, onComment, onClick, index, composer, changed)
}
