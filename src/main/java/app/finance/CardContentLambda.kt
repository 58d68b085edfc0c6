/*
 * Renders the body of a card by choosing one of several fixed layouts from the integer kind and
 * drawing the list it was built with. An instance is created with the kind and items and is then
 * called like a composable function. Each call runs the when branch for its kind, and most
 * branches cast every element of items to the type that branch expects, so a list of the wrong
 * element type throws a ClassCastException when drawn. Rows are handed to shared helpers such as
 * CardRow, CostBars, RecordList and showTimelineItem. Some palette values reach Compose through
 * Color's ULong constructor and others are used as Color directly.
 */
package app.finance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.ColorTokens
import app.feedback.ui.FeedbackColors
import app.order.ui.FeedbackAction
import app.order.ui.StatusBadge
import app.order.ui.formatMoney
import app.order.ui.showTimelineItem
import app.ui.community.CommentColors
import app.ui.components.CardRow
import app.ui.components.CostBars
import app.ui.components.formatAmount
import app.ui.components.formatDateTime
import app.ui.records.RecordList
import app.ui.sales.ReviewContent
import com.brisatra.app.data.remote.api.ContractChangeDto
import com.brisatra.app.data.remote.api.CostTopAmountDto
import com.brisatra.app.data.remote.api.PaymentRecordDto
import com.brisatra.app.data.remote.api.ReceivableDto
import com.brisatra.app.data.remote.api.TimelineDto
import com.brisatra.app.data.remote.api.UnfinishedItemDto

/**
 * Card body content renderer.
 * [kind] selects the section that is drawn, [items] holds its data.
 */
class CardContentLambda(
    val kind: Int,
    val items: List<*>,
) {

    /**
     * Declaring invoke as an operator lets a caller write instance(scope) inside composition, so
     * the object stands in for a composable lambda while carrying its kind and items.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Branches 0 and 4 both draw cost bars and branches 7 and 10 both draw a RecordList. They
        // differ in what items must hold: DTOs for 0, ready-made label, amount and colour triples
        // for 4, and an added heading for 7.
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(13.dp)) {
                    // Each cost entry becomes a label, amount and colour triple; a null label is
                    // shown as "-".
                    val chartItems = items.mapIndexed { idx, item ->
                        val e = item as CostTopAmountDto
                        // The colour cycles through gradientStops by index, so with three stops
                        // the fifth bar (index 4) reuses stop 1 and lists longer than the palette
                        // never index out of range.
                        Triple(e.label ?: "-", e.amount, AuditPalette.gradientStops[idx % AuditPalette.gradientStops.size])
                    }
                    CostBars(chartItems)
                }
            }
            1 -> {
                // Each payment becomes one row; with three records, rows 0 and 1 get a divider
                // below them and the last row does not.
                items.forEachIndexed { idx, item ->
                    val r = item as PaymentRecordDto
                    val typeLabel = r.payment_type_label ?: r.payment_type
                    val statusLabel = r.status_label ?: r.status
                    // The time shown is the first non-null of review, submission and creation
                    // time, so a record that has not been reviewed shows when it was submitted.
                    val time = r.reviewed_at ?: r.submitted_at ?: r.created_at
                    CardRow(title = "$typeLabel \u00B7 $statusLabel", sub = formatDateTime(time), trailing = formatAmount(r.amount), hasDivider = idx < items.size - 1)
                }
            }
            2 -> {
                Column(modifier = Modifier.padding(14.dp)) {
                    // Palette values are Long-typed tokens converted to ULong so Color can take
                    // them as a packed colour value.
                    Text("\u6211\u7684\u6743\u9650", color = Color(AuditPalette.colorPrimary.toULong()), fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // An empty permission list shows a fallback label in place of chips, so
                        // the row is never left blank.
                        if (items.isEmpty()) {
                            Text("\u4ec5\u57fa\u7840\u67e5\u770b", color = Color(AuditPalette.colorSecondary.toULong()), fontSize = 11.sp)
                        } else {
                            items.forEach { permId ->
                                Surface(shape = RoundedCornerShape(999.dp), color = Color(AuditPalette.chipBackground.toULong())) {
                                    Text(permId as String)
                                }
                            }
                        }
                    }
                    Text("\u6743\u9650\u7531\u7ba1\u7406\u5458\u5728\u300c\u8d26\u53f7\u7ba1\u7406\u300d\u4e2d\u5206\u914d\uff0c\u5982\u9700\u8c03\u6574\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u3002", modifier = Modifier.padding(top = 8.dp), color = Color(AuditPalette.colorSecondary.toULong()), fontSize = 10.5.sp)
                }
            }
            3 -> {
                items.forEachIndexed { idx, item ->
                    val r = item as ReceivableDto
                    // A receivable without a customer name is labelled with a fixed prefix plus
                    // its id, so rows stay distinguishable.
                    val name = r.customer_name ?: ("\u5ba2\u6237#" + r.id)
                    val contract = formatAmount(r.contract_amount)
                    val paid = formatAmount(r.paid_amount)
                    val salesName = r.sales_name ?: "-"
                    // The hint is appended to the subtitle only when change_status is exactly
                    // "pending"; null, blank or any other status adds nothing.
                    val changeHint = if (r.change_status != null && r.change_status!!.isNotBlank() && r.change_status == "pending") " \u00B7 \u53D8\u66F4\u5BA1\u6838\u4E2D" else ""
                    // The outstanding balance is the trailing value in the success tone, and the
                    // extra slot draws further per-row content from the same receivable.
                    CardRow(title = name, sub = "\u5408\u540C $contract \u00B7 \u5DF2\u6536 $paid \u00B7 $salesName$changeHint", trailing = formatAmount(r.balance), tone = AuditPalette.colorSuccess, extra = { ReceivableRowExtra(r) }, hasDivider = idx < items.size - 1)
                }
            }
            4 -> {
                Column(modifier = Modifier.padding(13.dp)) {
                    // items is trusted to already hold triples here, unlike branch 0, which builds
                    // them from DTOs.
                    @Suppress("UNCHECKED_CAST")
                    CostBars(items as List<Triple<String, Double, Color>>)
                }
            }
            5 -> {
                items.forEachIndexed { idx, item ->
                    val chg = item as ContractChangeDto
                    // A divider goes between entries rather than before the first, so a single
                    // change draws none.
                    if (idx > 0) {
                        HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), color = Color(ColorTokens.colorDivider.toULong()))
                    }
                    Column {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text(formatMoney(chg.old_contract_amount) + " \u2192 " + formatMoney(chg.new_contract_amount), color = Color(ColorTokens.colorTextPrimary.toULong()), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            val lbl = chg.status_label ?: chg.status ?: "-"
                            val statusVal = chg.status
                            // The badge maps "approved" to success and "rejected" to error; any
                            // other status, including null, shows as a warning.
                            StatusBadge(lbl, when { statusVal == "approved" -> FeedbackAction.SUCCESS; statusVal == "rejected" -> FeedbackAction.ERROR; else -> FeedbackAction.WARNING })
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Text("\u539F\u56E0\uFF1A" + (chg.reason ?: "-"), color = Color(ColorTokens.colorTextSecondary.toULong()), fontSize = 12.sp, lineHeight = 18.sp)
                        Spacer(modifier = Modifier.height(4.dp))
                        val deltaVal = chg.delta_amount
                        // The sign is prefixed here and formatMoney gets the absolute value, so a
                        // delta of -25.5 is shown as "-" plus formatMoney(25.5).
                        val deltaTxt = if (deltaVal >= 0.0) "+" + formatMoney(deltaVal) else "-" + formatMoney(-deltaVal)
                        val hLabel = chg.delta_handling_label ?: "-"
                        // Zero counts as non-negative, so a zero delta is coloured like a gain.
                        Text("\u5DEE\u989D $deltaTxt \u00B7 $hLabel", color = (if (deltaVal >= 0.0) Color(ColorTokens.colorSuccess.toULong()) else Color(ColorTokens.colorError.toULong())), fontSize = 12.sp)
                        Spacer(modifier = Modifier.height(4.dp))
                        val nameVal = chg.initiator_name ?: "-"
                        val timeSliceValue = chg.created_at
                        // For a timestamp shaped like yyyy-MM-ddTHH:mm:ss, taking 16 characters
                        // keeps date, hours and minutes, and the T becomes a space; a null time
                        // shows "-".
                        val shortTime = timeSliceValue?.take(16)?.replace('T', ' ') ?: "-"
                        Text("\u53D1\u8D77\u4EBA\uFF1A" + nameVal + " \u00B7 " + shortTime, color = Color(ColorTokens.colorTextHint.toULong()), fontSize = 11.sp)
                        // The reject reason line appears only for rejected changes and only when
                        // the reason is non-blank.
                        if (chg.status == "rejected") {
                            val rr = chg.reject_reason
                            if (rr != null && rr.isNotBlank()) {
                                Spacer(modifier = Modifier.height(4.dp))
                                Text("\u9A73\u56DE\u539F\u56E0\uFF1A" + chg.reject_reason, color = Color(ColorTokens.colorDanger.toULong()), fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
            6 -> {
                // An empty timeline shows a centred placeholder instead of an empty column.
                if (items.isEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        Text("\u6682\u65e0\u65f6\u95f4\u8f74\u6570\u636e", color = Color(ColorTokens.colorMuted.toULong()), fontSize = 12.sp)
                    }
                } else {
                    Column {
                        // Only the final entry is flagged as last, so the timeline helper can draw
                        // it differently from the rest.
                        items.forEachIndexed { idx, item ->
                            showTimelineItem(item as TimelineDto, idx == items.lastIndex)
                        }
                    }
                }
            }
            7 -> {
                Text("\u5F02\u5E38\u62A5\u5907\u8BB0\u5F55", color = FeedbackColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(8.dp))
                // RecordList receives the untyped list as is; branch 10 draws the same list
                // without this heading.
                RecordList(items)
            }
            8 -> {
                items.forEachIndexed { idx, item ->
                    val item2 = item as UnfinishedItemDto
                    if (idx > 0) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    val sv = item2.status
                    // The two compared status strings pick the success or warning colours; every
                    // other status value, including null, falls to the danger colours.
                    val (tone, tBg) = when {
                        sv == "已处理" -> FeedbackColors.success to FeedbackColors.successBackground
                        sv == "处理中" -> FeedbackColors.warning to FeedbackColors.warningBackground
                        else -> FeedbackColors.danger to FeedbackColors.dangerBackground
                    }
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        color = FeedbackColors.cardBackground,
                        border = BorderStroke(1.dp, FeedbackColors.border),
                    ) {
                        // The card's text and badge colours come from the tone pair chosen above,
                        // passed as background and foreground.
                        ReviewContent(item2, tBg, tone)
                    }
                }
            }
            9 -> {
                items.forEachIndexed { idx, item ->
                    val (label, value) = item as Pair<String, String>
                    if (idx > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    Column {
                        Text(label, color = FeedbackColors.textSecondary, fontSize = 12.sp)
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(value, color = FeedbackColors.textPrimary, fontSize = 15.sp, lineHeight = 22.sp)
                    }
                }
            }
            10 -> {
                RecordList(items)
            }
            else -> {
                // Any kind outside 0 to 10, including negative values, draws this comment icon
                // with a count.
                val tint = CommentColors.colorPinkTint
                Icon(Icons.Outlined.ChatBubbleOutline, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
                Spacer(modifier = Modifier.width(4.dp))
                // The if is part of the concatenation, so five items give the label followed by
                // "5", while an empty list shows the label with nothing after it.
                Text("\u8BC4\u8BBA " + if (items.isNotEmpty()) items.size.toString() else "", color = tint, fontSize = 13.sp)
            }
        }
    }
}
