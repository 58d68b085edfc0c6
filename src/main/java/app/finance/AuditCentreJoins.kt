// Joins the names that the audit centre (AuditPage, AuditListCards) calls.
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
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The audit item opened from a list, as the review actions name it. */
typealias AuditSelection = FinanceSelection

/** The reimbursement page's view model, as its body (SalesPageLambda kind 1) names it. */
typealias ReimburseViewModel = FinanceCostViewModel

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

/** Opens a list row under the name AuditListCards calls: app.lambda.SwitchAction's kinds 22 (an order change) and 23 (an order sheet), moved to app/lambda/AuditRowOpen.kt. */
class SwitchAction(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    override fun invoke() = if (kind == 22) app.lambda.openAuditChange(first, second) else app.lambda.openSheetAudit(first, second)
}

/** Opens a payment row (kind 1) on its payment audit page (finance_payment/{id}), leaving it in the shared selection. */
class ResultCallback(private val item: AuditPaymentDto, private val navigator: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        FinanceSelection.selectedAuditPayment = item
        navigator.navigate("finance_payment/" + item.id)
    }
}

/** The cost pages' colours under the names they read. */
val ColorPrimary = app.theme.AppColors.Primary
val ColorAccent = app.theme.AppColors.Danger
val ColorSecondary = app.theme.AppColors.TextSecondary
val ColorTertiary = app.theme.AppColors.TextHint

/** The reimbursement filter's date range, as its reset action names it. */
internal val FinanceCostViewModel.dateRangeState: kotlinx.coroutines.flow.MutableStateFlow<DateRange?> get() = _dateRange

/** The review's approve or reject ([reviewAction]) in the form that the actions launch. */
class ReviewActionCoroutine(
    private val viewModel: FinanceAuditViewModel2,
    private val type: String,
    private val approved: Boolean,
    private val id: Int,
    private val comment: String?,
    private val onDone: (Boolean, String) -> Unit,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = reviewAction(viewModel, type, approved, id, comment, onDone)
}

/** Loads the order under review ([loadOrderDetail]) in the form that [ReloadOnChangeSuspend] launches. */
class ReloadFromSuspend(private val viewModel: FinanceAuditViewModel2, private val id: Int, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadOrderDetail(viewModel, id)
}

/** The review card's colours (AmountCardContent), under the names it reads. */
object ColorKt {
    val titleText = Color(AuditPalette.textMuted.toULong())
    val textMuted = Color(AuditPalette.textSecondary.toULong())
    val amountPositive = Color(AuditPalette.textPrimary.toULong())
    val amountNegative = Color(AuditPalette.danger.toULong())
}

/** The dialog titles' weight (SemiBold), as ReviewDialogLambda names it. */
internal val FontWeight.Companion.y: FontWeight get() = u1.k_2.y

/** Medium and Normal, as FieldValueContent names them. */
internal val FontWeight.Companion.x: FontWeight get() = u1.k_2.x
internal val FontWeight.Companion.w: FontWeight get() = u1.k_2.w

/** material3's Text in the compiled form that the decompiled cards call (explicit composer and change bits), through [x0.g5_2.b]. */
fun Text(
    text: String, modifier: androidx.compose.ui.Modifier?, color: Any?, fontSize: Any?, fontStyle: androidx.compose.ui.text.font.FontStyle?,
    fontWeight: FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Any?,
    textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) = x0.g5_2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
    maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
)

/** The overview card's receivable amount colour, under the name it reads. */
object ComposeHelpersKt {
    val colorSurfaceVariant: Long = AuditPalette.colorSurfaceVariant
}

/** Below a receivable's row: its order's status. */
@Composable
fun ReceivableRowExtra(item: com.brisatra.app.data.remote.api.ReceivableDto) {
    item.order_status?.let { Text("订单状态：$it", fontSize = 11.sp, color = Color(AuditPalette.colorSecondary.toULong())) }
}

/** The overview load ([OverviewLoader]) in the form that RetryLoadEffect launches. */
class LoadFinanceOverviewCoroutine(private val viewModel: FinanceViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = OverviewLoader(viewModel)(scope)
}

/** The todo count's load ([TodoCountLoader]) in the form that SyncEffect and SyncRetryEffect launch. */
class LoadTodoCountCoroutine(private val viewModel: FinanceHomeViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = TodoCountLoader(viewModel).load()
}

/** The settle coroutine that CostRecordSaveCallback launches: reimburseRecord with the callback of the outcome. */
class ReimburseAction(private val viewModel: FinanceCostViewModel, private val costId: Int, private val reimbursed: Boolean, private val onResult: (Boolean, String) -> Unit) {
    suspend fun run() = viewModel.reimburseRecord(costId, reimbursed, onResult)
}

/** The order profit's period and its reload under the names SwitchLambda's kind 10 (app.lambda.selectOrderProfitPeriod) calls. */
val FinanceCostViewModel2.period get() = filterState
fun FinanceCostViewModel2.reload() = load()

/** The P&L's period set in the form SwitchLambda's kind 11 (app.lambda.selectProfitLossPeriod) calls: the flow is FinanceAuditViewModel's _period. */
fun StateFlow<DatePeriod>.l(value: DatePeriod) {
    (this as MutableStateFlow<DatePeriod>).value = value
}

/** The compiled block of FinanceAuditViewModel.loadSummary's launch, as SwitchLambda's kind 11 and ExportEffect launch it (in no file): hands on to loadSummary. */
class LoadCostSummaryCoroutine(private val viewModel: FinanceAuditViewModel, completion: Continuation<Unit>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.loadSummary()
        return Unit
    }
}

/** The audit centre as the finance home's tab box (ScreenContentLambda kind 1) calls it: [AuditScreen] with an explicit composer; null view models mean the screen's own. */
object AuditPage {
    fun AuditScreen(navController: app.nav.NavigationController, viewModel: FinanceViewModel2?, homeViewModel: FinanceHomeViewModel?,
        composer: androidx.compose.runtime.Composer, changed: Int) = app.ai.analysis.invokeWith(composer, changed) {
        app.finance.AuditScreen(navController, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel(), homeViewModel ?: androidx.hilt.navigation.compose.hiltViewModel())
    }
}

/** material3's TextButton with an app.ui.sales.ActionButtonContent label, as CostDialogContent's variant 0 calls it. */
@Composable
fun TextButton(onClick: () -> Unit, content: app.ui.sales.ActionButtonContent) = androidx.compose.material3.TextButton(onClick) { content(this) }

/** material3's Button with an app.ui.sales.ActionButtonContent label, as CostDialogContent's variant 1 calls it. */
@Composable
fun Button(onClick: () -> Unit, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape, colors: androidx.compose.material3.ButtonColors,
    content: app.ui.sales.ActionButtonContent) = androidx.compose.material3.Button(onClick, enabled = enabled, shape = shape, colors = colors) { content(this) }
