// The customer detail's content lambdas, tags and their restarts under package content, written from
// CustomerComponents.kt's calls: each draws what its call site's card, button or menu holds.
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SquareFoot
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.form.ChannelTag
import app.customer.form.ContractStatusBadge
import app.customer.form.IconTextRow
import app.customer.form.LevelTag
import app.customer.form.OrderStatusTag
import app.customer.form.PaymentSummaryBlock
import app.customer.form.PaymentTypeTag
import app.customer.form.RemarkList
import app.customer.form.VisitTypeTag
import app.customer.form.colorAccentBlue
import app.customer.form.colorAmber
import app.customer.form.colorBlue
import app.customer.form.colorDarkGray
import app.customer.form.colorGray
import app.customer.form.colorGreen
import app.customer.form.colorMint
import app.customer.form.colorOrange
import app.customer.form.colorPinkTint
import app.customer.form.colorPurple
import app.customer.form.drawContent
import app.customer.form.formatAmount
import app.customer.form.formatDisplayValue
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.PaymentRecordDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import com.brisatra.app.data.remote.api.TagDto
import photos.PhotoGrid
import x0.color

/** The collect button's label: the first commit's app.ui.sales.ActionButtonContent in the given variant (16). */
class ButtonText(private val kind: Int, private val selected: Boolean) : (RowScope, Composer, Int) -> Unit {
    /**
     * The force argument is never read; the label is whatever ActionButtonContent(kind, selected)
     * returns, applied to the caller's row scope.
     */
    override fun invoke(scope: RowScope, composer: Composer, force: Int) = drawContent(composer) {
        app.ui.sales.ActionButtonContent(kind, selected)(scope)
    }
}

/**
 * Card contents by kind: 21 an order's contract (its number, audit badge, amounts and photos; a tap selects the order),
 * 22 the detail's top bar (back, title, actions), 23 the record-payment form (amount and remark), 24 the payment records
 * (type, amount, status, receipts; an unpaid or rejected record is submitted for audit from its row).
 */
@Suppress("UNCHECKED_CAST")
class CardContent(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Any kind other than 21, 22 or 23 falls to the payment-records branch, so the three fields
     * must carry that branch's types; each cast fails at once if a caller passes another type.
     */
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        when (kind) {
            21 -> {
                // The order may be null: then the title reads "订单 #-", the amount is formatted
                // from 0.0, and neither the badge nor the photos appear.
                val dto = first as OrderDto?
                val onSelect = second as ((Any?) -> Unit)?
                val onPhotoClick = third as (Any?, Any?) -> Unit
                // The clickable comes before the padding, so the tap area covers the padded card;
                // without onSelect the card takes no taps at all.
                Column(
                    Modifier.fillMaxWidth().clickable(enabled = onSelect != null) { onSelect?.invoke(dto) }.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("订单 #" + (dto?.id ?: "-"), color = color(colorDarkGray), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    val audit = dto?.contract_audit_status
                    // The badge appears only for a non-blank status other than "none"; a null, ""
                    // or "none" status draws nothing.
                    if (!audit.isNullOrBlank() && audit != "none") ContractStatusBadge(audit, dto.contract_audit_reason, currentComposer, 0)
                    Text("合同金额：¥" + formatAmount(dto?.contract_amount ?: 0.0), color = color(colorGray), fontSize = 13.sp)
                    val photos = dto?.contract_photos.orEmpty()
                    // A tap hands the whole photo list and the tapped index to the third field, so
                    // the preview can start from that photo.
                    if (photos.isNotEmpty()) PhotoGrid(photos, null, 56f, { index: Any? -> onPhotoClick(photos, index) }, currentComposer, 0, 2)
                }
            }
            22 -> {
                // Here first is the back action, second the title string and third an optional
                // action slot.
                val onBack = first as () -> Unit
                val actions = third as ((Any?, Any?) -> Unit)?
                Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
                    // The title's weight of 1 takes the free width, which pushes the action slot
                    // to the row's right end.
                    Text(second as String, Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // The slot is called with the current composer and 0; without it nothing
                    // follows the title.
                    actions?.invoke(currentComposer, 0)
                }
            }
            23 -> {
                // Both states must hold Strings, since each value is cast to String; a null value
                // fails the cast.
                val amountState = first as MutableState<Any?>
                val dto = second as PaymentSummaryDto
                val remarkState = third as MutableState<Any?>
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        amountState.value as String, { amountState.value = it.filter { c -> c.isDigit() || c == '.' } },
                        label = { PaymentSummaryBlock(dto, 0) }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    // The remark is stored as typed, with no filter.
                    OutlinedTextField(remarkState.value as String, { remarkState.value = it }, placeholder = { Text("备注（如：第二次转账）") })
                }
            }
            else -> {
                // The first field is the list of records, the second the submit-for-audit callback
                // and the third the preview state.
                val payments = first as List<PaymentRecordDto>
                val onSubmitPaymentForAudit = second as (Any?) -> Unit
                val previewState = third as MutableState<Any?>
                Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("收款记录", color = color(colorDarkGray), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    // Each record draws a row of type, amount and status, then its pay date,
                    // receipts and audit button when these apply.
                    for (payment in payments) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            PaymentTypeTag(payment.payment_type, currentComposer, 0)
                            // The amount's weight of 1 fills the middle, so the status tag sits at
                            // the row's end.
                            Text("¥" + formatAmount(payment.amount), Modifier.weight(1f), color = color(colorDarkGray), fontSize = 14.sp)
                            OrderStatusTag(payment.status, payment.status_label, currentComposer, 0)
                        }
                        // A null or blank paid_at leaves out the date line.
                        if (!payment.paid_at.isNullOrBlank()) {
                            Text("支付日期：" + formatDisplayValue(payment.paid_at), color = color(colorGray), fontSize = 12.sp)
                        }
                        // The receipt list wins even when it is empty: an empty receipt_urls hides
                        // the grid although receipt_url may be set; only a null list falls back to
                        // the single URL.
                        val receipts = payment.receipt_urls ?: listOfNotNull(payment.receipt_url)
                        // A tap stores the pair (receipts, index) in the preview state. This is
                        // the same shape that PhotoClickHandler and StateSetter kind 10 write.
                        if (receipts.isNotEmpty()) PhotoGrid(receipts, null, 48f, { index: Any? -> previewState.value = receipts to index }, currentComposer, 0, 2)
                        // Only "unpaid" and "rejected" records get the submit button; the callback
                        // receives the whole record.
                        if (payment.status == "unpaid" || payment.status == "rejected") {
                            TextButton(onClick = { onSubmitPaymentForAudit(payment) }) { Text("提交审核") }
                        }
                    }
                }
            }
        }
    }
}

/** A photo click of a contract's photos (kind 9): shows the photos from the tapped index in the preview. */
class PhotoClickHandler(private val photos: List<*>, private val previewState: MutableState<Any?>, @Suppress("unused") private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(index: Any?) {
        // The preview gets the full list and the tapped index as one pair; the kind field is
        // unused.
        previewState.value = photos to index
    }
}

/**
 * Row card contents by kind: 23 a label and value with a view link (the card's tap runs onClick, the link onViewClick);
 * 24 the customer's actions: call, add a follow-up, a measure task and an order.
 */
@Suppress("UNCHECKED_CAST")
class RowCardContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Kind 23 draws the label-and-value row; any other kind draws the four customer actions.
     */
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        if (kind == 23) {
            // The card tap is optional, but the view link in first is required and is cast as a
            // non-null action.
            val onClick = second as (() -> Unit)?
            Row(
                Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A missing label shows as empty and a missing value as "-".
                Text((third as String?) ?: "", color = color(colorGray), fontSize = 14.sp)
                Spacer(Modifier.padding(4.dp))
                Text((fourth as String?) ?: "-", Modifier.weight(1f), color = color(colorDarkGray), fontSize = 14.sp)
                // The link's button takes its own taps, so tapping "查看" runs the link's action
                // rather than the card's onClick.
                TextButton(onClick = first as () -> Unit) { Text("查看") }
            }
        } else {
            // Each action has a weight of 1, so the four share the width equally and SpaceEvenly
            // has no free space left to spread.
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The fields map in order to call, add follow-up, measure and new order; all four
                // must be non-null actions.
                IconTextRow(Icons.Filled.Phone, "打电话", colorAccentBlue, colorBlue, first as () -> Unit, Modifier.weight(1f), currentComposer, 0)
                IconTextRow(Icons.Filled.Add, "添加跟进", colorMint, colorGreen, second as () -> Unit, Modifier.weight(1f), currentComposer, 0)
                IconTextRow(Icons.Filled.SquareFoot, "量尺", colorAmber, colorOrange, third as () -> Unit, Modifier.weight(1f), currentComposer, 0)
                IconTextRow(Icons.Filled.ShoppingCart, "新建订单", colorPinkTint, colorPurple, fourth as () -> Unit, Modifier.weight(1f), currentComposer, 0)
            }
        }
    }
}

/** The customer card's tag menu (kind 20): picking a tag shows it on the chip, closes the menu and hands the tag to onSelect. */
class TagMenuContent(
    private val tags: List<*>,
    private val optionState: MutableState<Any?>,
    private val onSelect: (Any?) -> Unit,
    private val expandedState: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, force: Int) = drawContent(composer) {
        for (tag in tags) {
            // A TagDto with a name shows that name; any other item, or a TagDto without a name,
            // shows its toString(), so a null item reads "null".
            val name = (tag as? TagDto)?.name ?: tag.toString()
            // On a pick the chip text is set and the menu closes before onSelect runs; onSelect
            // gets the tag object, not the displayed name.
            DropdownMenuItem(text = { Text(name) }, onClick = {
                optionState.value = name
                expandedState.value = false
                onSelect(tag)
            })
        }
    }
}

/** A badge's or tag's text in its colour (kind 13 the contract badge's line, 14-18 the small tags). */
class TagText(private val kind: Int, private val color: Long, private val text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = drawContent(composer) {
        // Kind 13 is the badge line with 12 dp padding and 13 sp text; every other kind uses the
        // compact 8 by 2 dp tag at 11 sp.
        if (kind == 13) {
            Text(text, Modifier.padding(12.dp), color = color(color), fontSize = 13.sp)
        } else {
            Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color(color), fontSize = 11.sp)
        }
    }
}

/** Restart of ChannelTag (18), LevelTag (19), PaymentTypeTag (20), VisitTypeTag (21, 22) and RemarkList (23, 24). */
class TagUpdate(private val value: String?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Each restart calls its composable again with the stored changed flags and bit 1 set; force
     * is not read.
     */
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            18 -> ChannelTag(value, composer, changed or 1)
            // LevelTag and PaymentTypeTag get "" in place of null, while ChannelTag, VisitTypeTag
            // and RemarkList get the value as is.
            19 -> LevelTag(value ?: "", composer, changed or 1)
            20 -> PaymentTypeTag(value ?: "", composer, changed or 1)
            // Any kind not listed, including 23 and 24, restarts RemarkList.
            21, 22 -> VisitTypeTag(value, composer, changed or 1)
            else -> RemarkList(value, composer, changed or 1)
        }
    }
}
