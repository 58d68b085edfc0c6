// Joins the names that the audit centre (AuditPage, AuditListCards) calls (I10).
package app.finance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.camera.SuccessResult
import app.format.fmtTime
import app.shared.FinanceSelection
import app.util.formatMoney
import com.brisatra.app.data.remote.api.AuditChangeDto
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.SheetAuditDto

/** The audit item opened from a list, as the review actions name it. */
typealias AuditSelection = FinanceSelection

/** The audit centre's list of one tab: [kind] is the tab key (deposit and payment rows are payments). */
@Composable
fun ColumnScope.AuditListCards(items: List<*>, kind: String, navController: NavController) {
    val tabIndex = when (kind) {
        "change" -> 0
        "order" -> 1
        "sheet" -> 2
        "contract" -> 4
        else -> 3
    }
    AuditListCards(SuccessResult(items), navController, tabIndex).invoke(this)
}

/** The audit rows' text formats and card. */
object ClipModifiers {
    /** yyyy-MM-dd HH:mm of a server time; "-" without one. */
    fun formatDate(value: String?): String = value.fmtTime()

    fun formatAmount(amount: Double): String = formatMoney(amount)

    /** One audit row: title and subtitle on the left, the amount and the row's tag on the right; a tap opens it. */
    @Composable
    fun renderAuditCard(
        title: String,
        subtitle: String,
        amount: String,
        amountColor: Long = AuditPalette.colorTextPrimary,
        actionIcon: Any?,
        actionIconTint: Long = AuditPalette.colorAccent,
        showDivider: Boolean,
        onClick: () -> Unit,
    ) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(AuditPalette.colorTextPrimary.toULong()))
                Text(subtitle, fontSize = 11.5.sp, color = Color(AuditPalette.colorTextSecondary.toULong()))
            }
            Text(amount, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = Color(amountColor.toULong()))
            @Suppress("UNCHECKED_CAST")
            (actionIcon as? Function2<androidx.compose.runtime.Composer, Int, Unit>)?.let {
                androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
                it.invoke(currentComposer, 0)
            }
        }
        if (showDivider) HorizontalDivider(color = Color(AuditPalette.colorDivider.toULong()))
    }
}

/** A status tag of an audit row. */
@Composable
fun AuditStatusTag(label: String) = Text(label, fontSize = 11.sp, color = Color(AuditPalette.colorAccent.toULong()))

/** The status label of a payment row (kind 1: a reviewed payment). */
class ListItemCallback(private val item: AuditPaymentDto, private val kind: Int) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = { AuditStatusTag(item.status_label ?: if (item.status == "rejected") "已驳回" else "已通过") }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** Opens a list row (kind 22: an order change, kind 23: an order sheet), leaving it in the shared selection. */
class SwitchAction(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 22) {
            val change = first as AuditChangeDto
            FinanceSelection.selectedAuditChange = change
            (second as NavController).navigate("finance_review/change/" + change.id)
        } else {
            val sheet = first as SheetAuditDto
            FinanceSelection.selectedSheetAudit = sheet
            (second as NavController).navigate("finance_sheet/" + sheet.task_id)
        }
    }
}

/** Opens a payment row (kind 1) on its order's payment audit page (finance_payment/{order id}). */
class ResultCallback(private val item: AuditPaymentDto, private val navigator: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.navigate("finance_payment/" + item.order_id)
    }
}

/** The cost pages' colours under the names they read. */
val ColorPrimary = app.theme.AppColors.Primary
val ColorAccent = app.theme.AppColors.Danger
val ColorSecondary = app.theme.AppColors.TextSecondary
val ColorTertiary = app.theme.AppColors.TextHint

/** The reimbursement filter's date range, as its reset action names it. */
internal val FinanceCostViewModel.dateRangeState: kotlinx.coroutines.flow.MutableStateFlow<DateRange?> get() = _dateRange
