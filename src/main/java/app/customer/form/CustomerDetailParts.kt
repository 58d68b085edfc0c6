// The pieces of CustomerComponents.kt in package app.customer.form that no file holds, written from their calls:
// the dial handler's type, the chips' option type, the restart blocks of EvlaToList and PaymentSummarySection,
// the shared content instances it reads from ComposableSingletons, and the drawing of a content lambda's body; EvlaToList
// as ListItemComposable.kt calls it.
package app.customer.form

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto

/** Runs [content] in the composer that a decompiled content lambda is handed. */
@Suppress("UNCHECKED_CAST")
fun drawContent(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The call button's handler (onCall of CallAndFollowUpButtons and CustomerActionRow). */
typealias DialClickHandler = () -> Unit

/** The tabs of the customer detail: the list builder adds the selected tab's items. */
enum class UiMode(val label: String) { FOLLOW_UPS("跟进记录"), SALES("销售"), ORDERS("订单"), CRM("售后") }

/** FilterChips picks one of the detail's tabs. */
typealias FilterOption = UiMode

/** Restart of EvlaToList (kind 0 the empty hint's path, 1 the list's). */
class ComposeLambda(
    private val assignLogs: List<EvlaToDto>,
    private val onAssign: () -> Unit,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = EvlaToList(assignLogs, onAssign, composer, changed or 1)
}

/** The assignment log list as ListItemComposable calls it: EvlaToList in this composition, the dismiss as its action. */
@Composable
fun EvlaToList(logs: List<EvlaToDto>, onDismiss: () -> Unit) = EvlaToList(logs, onDismiss, currentComposer, 0)

/** Restart of PaymentSummarySection (kind 0 the summary's path, 1 the placeholder's). */
class PaymentSummaryUpdate(
    private val dto: PaymentSummaryDto?,
    private val payments: List<*>,
    private val onRecordPayment: () -> Unit,
    private val onSubmitPaymentForAudit: (Any?) -> Unit,
    private val status: String?,
    private val statusText: String?,
    private val list: List<*>?,
    private val onRefund: (() -> Unit)?,
    private val onRecordSupplement: (() -> Unit)?,
    private val attachments: List<*>,
    private val integer: Int?,
    private val onPayRemaining: ((Any?) -> Unit)?,
    private val isSubmitting: Boolean,
    private val isSaving: Boolean,
    private val onPreview: ((Any?, Any?) -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = PaymentSummarySection(
        dto, payments, onRecordPayment, onSubmitPaymentForAudit, status, statusText, list, onRefund, onRecordSupplement,
        attachments, integer, onPayRemaining, isSubmitting, isSaving, onPreview, composer, changed or 1, changed1,
    )
}

/** The content instances that CustomerComponents.kt shares: the first commit's FormLabelContent instances, where it holds them. */
object ComposableSingletons {
    /** The customer card's edit button (FormLabelContent 3: the pen, 编辑客户信息). */
    val editIconContent: @Composable () -> Unit = { FormLabelContent.editCustomerIcon(currentComposer, 0) }

    /** The customer card's chip beside the address, which opens the map (FormLabelContent 4: 导航). */
    val followUpButtonContent: @Composable () -> Unit = { FormLabelContent.navigationButton(currentComposer, 0) }

    /** The add button beside the order's attachments (a text button's row content). */
    val addAttachmentButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("添加")
    }

    /** The record-payment dialog's title (FormLabelContent 1). */
    val recordPaymentTitle: @Composable () -> Unit = { FormLabelContent.addPaymentTitle(currentComposer, 0) }
}

/** The image preview over the follow-up card (kind 0) and over its detail dialog (kind 1): ImagePreviewContent. */
class FollowUpImagePreview(
    private val kind: Int,
    private val previewState: androidx.compose.runtime.MutableState<Any?>,
    private val url: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) { ImagePreviewContent(kind, previewState, url) }
}

/** The follow-up detail dialog's page: followUpDetailContent. */
class FollowUpDetailContent(
    private val onDismiss: () -> Unit,
    private val images: List<*>,
    private val followUp: com.brisatra.app.data.remote.api.FollowUpDto,
    private val previewState: androidx.compose.runtime.MutableState<*>,
    private val index: Int,
    private val state: androidx.compose.runtime.MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        drawContent(composer) { followUpDetailContent(onDismiss, images, followUp, previewState, index, state) }
}

/** The payment summary card: PaymentSummaryBlock in the given mode. */
class PaymentSummaryContent(private val dto: PaymentSummaryDto, private val mode: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) { PaymentSummaryBlock(dto, mode) }
}

/** The icon chip's content: app.dashboard2's IconLabelContent (its kind 2, the larger row). */
@Suppress("UNCHECKED_CAST")
fun IconLabelContent(icon: androidx.compose.ui.graphics.vector.ImageVector?, label: String?, kind: Int): (Composer, Int) -> Unit =
    app.dashboard2.IconLabelContent(icon ?: Icons.Filled.Add, label ?: "", kind) as (Composer, Int) -> Unit

/** A path (as the API gives it) resolved against the server, for composables that take no composer. */
@Composable
internal fun resolveApiUrl(url: String?): String = resolveApiUrl(url, androidx.compose.runtime.currentComposer)
