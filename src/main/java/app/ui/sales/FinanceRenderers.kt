/*
 * Renders several screens' Compose pieces and runs a few of their callbacks from one
 * three-argument function object, choosing the branch by the integer `kind` fixed at construction.
 * Each instance carries two untyped values, `source` and `payload`, that each branch casts to the
 * types it expects, so the code creating an instance must pair each `kind` with matching `source`
 * and `payload` types. Composable branches are reached through `runComposable`, which passes the
 * composer and change flags that `invoke` received as its second and third arguments. A few kinds
 * are not composable: one launches a save, one measures and lays out a child, and one runs a
 * search. Those kinds read the three `invoke` arguments as plain values instead.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.brisatra.app.data.remote.api.AdminCallLogDto
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.DeletedPhotoDto
import com.brisatra.app.data.remote.api.FinanceOverviewDto
import com.brisatra.app.data.remote.api.OrderSummaryDto
import com.brisatra.app.data.remote.api.WorkerSheetHoleDto
import com.brisatra.app.data.remote.api.WorkerSheetInstallDto
import com.brisatra.app.data.remote.api.WorkerSheetRoomDto
import com.brisatra.app.data.remote.api.WorkerSheetTaskDto
import admin.ui.CallListViewModel
import admin.ui.CallLogSingletons
import admin.ui.EmptyAction
import admin.ui.formatCallTime
import admin.ui.formatDuration
import app.actions.ClickAction
import app.actions.DisposeAction
import app.aftersale.ui.AfterSaleBarSingletons
import app.aftersale.ui.AfterSaleSingletons
import app.aftersale.ui.AfterSaleViewModel
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.LabelTextContent
import app.aftersale.ui.PhotoRecycleViewModel
import app.callrecord.ChartComposables
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.FinanceValue
import app.camera.NoneResult
import app.camera.SuccessResult
import app.camera.resolveUrl
import app.challenge.FilterState
import app.challenge.Period
import app.challenge.PerformanceSectionRenderer
import app.challenge.PerformanceUiState
import app.challenge.PerformanceViewModel
import app.challenge.SaveTargetCoroutine
import app.components.ErrorState
import app.components.FCard
import app.components.FinanceListRow
import app.components.StatRow
import app.components.formatAmount
import app.components.formatDateTime
import app.dailyreport.DailyReportHistoryState
import app.dailyreport.DailyReportHistoryViewModel
import app.dailyreport.DailyReportSingletons
import app.dailyreport.DailyReportUiState
import app.dailyreport.DailyReportViewModel
import app.dailyreport.HistoryListContent
import app.dailyreport.ReportAction
import app.dailyreport.ReportStateContent
import app.dailyreport.ReportTextChange
import app.dailyreport.StatusBadgeContent
import app.dailyreport.WarningRows
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.dashboard2.DashboardSummary
import app.dashboard2.NoticeList
import app.feedback.FeedbackActions
import app.feedback.FeedbackSingletons
import app.aftersale.ui.FeedbackViewModel
import app.feedback.sync.SheetUiHelpers
import app.finance.AuditPalette
import app.finance.AuditRowClick
import app.finance.AuditRowIcon
import app.finance.CardContentLambda
import app.finance.CostRowClick
import app.finance.FinanceSingletons
import app.finance.FinanceTab
import app.finance.FinanceTransforms
import app.finance.FinanceViewModel
import app.media.RemoteImage
import app.nav.NavigationController
import app.order.ui.OrderFilterBar
import app.order.compose.OrderListViewModel
import app.order.ui.OrderSearchHeader
import app.order.ui.ResetFlagAction
import app.performance.StateUpdateAction
import app.theme.AppPalette

/**
 * Composable bodies and callbacks for several screens, held in one lambda class; [kind] picks the body.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FinanceRenderers : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch that `invoke` runs; values 0 to 28 have their own branch, and any other
     * value falls through to the call-log card.
     */
    @JvmField
    val kind: Int

    /**
     * Second captured value; its expected type depends on `kind`, for example a view model, a
     * navigation controller, a callback or a mutable state.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val source: Any?

    constructor(kind: Int, source: Any?, payload: Function1<*, *>) {
        // Both constructors fill the same three fields and differ only in parameter order and in
        // how `payload` is typed; here it must be a `Function1`.
        this.kind = kind
        this.payload = payload
        this.source = source
    }

    /**
     * Takes `source` first and accepts any `payload`, so a type mismatch for a given `kind` only
     * shows up as a cast failure when `invoke` runs.
     */
    constructor(source: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.source = source
        this.payload = payload
    }

    @Composable
    private fun renderProductInfoCard(scope: ColumnScope) {
        // When `source` is a non-null string, only that message is shown; otherwise `payload` is
        // read as a product-info map and rendered as labelled rows.
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
            val message = source as String?
            if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color(AuditPalette.colorText.toULong()),
                    fontSize = 12.5.sp
                )
            } else {
                // In this branch the map must be non-null; the `!!` on the next line throws if
                // `payload` is null.
                val productInfo = payload as Map<*, *>?
                val brand = getNonBlankString("hardware_brand", productInfo!!)
                // The hardware row exists only when a brand is present; the colour is appended
                // after a slash, e.g. brand "A" and colour "white" give "A/white", and a colour
                // without a brand is not shown.
                val hardwareText = if (brand != null) {
                    val color = getNonBlankString("hardware_color", productInfo)
                    brand + (color?.let { "/$it" } ?: "")
                } else {
                    null
                }
                // Any numeric type is accepted for the duration, and `toInt` later truncates it,
                // so 12.7 is shown as "12 天".
                val durationDays = (productInfo["duration_days"] as? Number)?.toDouble()
                // Rows appear in this fixed order; the order date keeps only its first ten
                // characters, and the duration row is null when the value is missing or not a
                // number.
                val rows = listOf(
                    "系列" to getNonBlankString("series", productInfo),
                    "玻璃" to getNonBlankString("glass", productInfo),
                    "型材外色" to getNonBlankString("profile_color_out", productInfo),
                    "型材内色" to getNonBlankString("profile_color_in", productInfo),
                    "五金" to hardwareText,
                    "排水方式" to getNonBlankString("drainage", productInfo),
                    "下单日期" to getNonBlankString("order_date", productInfo)?.take(10),
                    "工期" to durationDays?.let { "${it.toInt()} 天" }
                )
                // Rows whose value is null are skipped, so missing or blank fields leave no empty
                // line.
                for ((label, value) in rows) {
                    if (value != null) {
                        ChartComposables.labeledRow(label, value)
                    }
                }
                // Entries of the screens list that are not maps are dropped, and the row is drawn
                // only if at least one map remains; each is turned into text by
                // `FinanceTransforms.screenLabel` and joined with "、".
                val screens = (productInfo["screens"] as? List<*>)?.filterIsInstance<Map<*, *>>() ?: emptyList()
                if (screens.isNotEmpty()) {
                    ChartComposables.labeledRow(
                        "纱窗",
                        screens.joinToString("、", transform = FinanceTransforms.screenLabel)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderListItem(scope: LazyItemScope) {
        // A horizontal list with 8dp gaps; its items come from `source` (a mutable state) and
        // `payload` (a feedback view model).
        LazyRow(
            contentPadding = PaddingValues(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = A0.f_2(source as MutableState<*>, 24, payload as FeedbackViewModel)
        )
    }

    @Composable
    private fun renderHeaderItem(scope: LazyItemScope) {
        // Error placeholder: an icon, the message from the `ErrorResult` held in `source`, and a
        // retry button.
        Column(
            modifier = Modifier.fillMaxWidth().padding(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = t0.b_2.g(),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = AppPalette.hint
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = (source as ErrorResult).message,
                color = AppPalette.hint,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Retry calls the feedback view model through `FeedbackActions` with code 3.
            Button(
                onClick = FeedbackActions(payload as FeedbackViewModel, 3),
                content = FeedbackSingletons.retryLabel
            )
        }
    }

    /**
     * Non-composable branch for kind 15; the three `invoke` arguments arrive as target id, period
     * and amount, and the save runs in a coroutine instead of blocking the caller.
     */
    private fun loadPeriodData(p1: Any?, p2: Any?, p3: Any?): Any {
        // Casting through `Number` accepts any boxed numeric type, e.g. an id of `7L` becomes 7
        // and an amount of `5000` becomes 5000.0.
        val id = (p1 as Number).toInt()
        val period = p2 as Period
        val amount = (p3 as Number).toDouble()
        // The success callback wraps the `payload` state with action code 22 and is handed to the
        // coroutine along with the save arguments.
        val onSuccess = StateUpdateAction(payload as MutableState<*>, 22)
        val viewModel = source as PerformanceViewModel
        // Launched in `viewModelScope`, so the save is cancelled when the view model is cleared
        // rather than when this item leaves the screen.
        viewModel.viewModelScope.launch(block = SaveTargetCoroutine(viewModel, id, period, amount, onSuccess, null))
        // Always returns `Unit`, so callers never receive the launched job.
        return Unit
    }

    @Composable
    private fun renderPeriodSelector(scope: LazyItemScope) {
        // Reading `.value` here subscribes this item to the state, so it recomposes whenever the
        // performance UI state changes.
        val state = (source as State<PerformanceUiState>).value
        PerformanceSectionRenderer(state, N0.l_2(4, payload as PerformanceViewModel))
    }

    @Composable
    private fun renderIconLabelButton(scope: RowScope) {
        // `source` must be the icon vector and `payload` the label string; the icon is 15dp with a
        // 4dp gap before the 13sp text.
        Icon(
            imageVector = source as ImageVector,
            contentDescription = null,
            modifier = Modifier.size(15.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = payload as String,
            fontSize = 13.sp
        )
    }

    @Composable
    private fun renderAfterSaleCard(scope: ColumnScope) {
        val ticket = source as AfterSaleTicketDto
        // Suffix preference: the first seven characters of the order's creation time, else the
        // order number as an integer (e.g. 42.0 becomes "（订单 #42）"), else nothing.
        val suffix = ticket.order_created_at?.let { "（" + it.take(7) + " 成交）" }
            ?: ticket.order_id?.let { "（订单 #" + it.toInt() + "）" }
            ?: ""
        val header = "原订单资料$suffix"
        Text(
            text = header,
            color = Color(ColorTokens.heading.toULong()),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(6.dp))
        val summary = payload as OrderSummaryDto
        val frameCount = summary.frame_total?.let { "框 ×" + it.toInt() }
        val glassCount = summary.glass_total?.let { "玻璃 ×" + it.toInt() }
        // Whole areas drop the decimal part and fractional ones keep it, so 12.0 gives "12㎡" and
        // 12.5 gives "12.5㎡".
        val areaText = summary.area?.let {
            val area = it.toDouble()
            val amount = if (area % 1.0 == 0.0) area.toInt().toString() else area.toString()
            amount + "㎡"
        }
        // Null parts are left out and the rest are joined with " · "; if every part is null the
        // line is blank and the fallback text below is shown.
        val summaryLine = listOfNotNull(summary.series, frameCount, glassCount, areaText).joinToString(" · ")
        Text(
            text = if (summaryLine.isBlank()) "暂无量房资料" else summaryLine,
            color = Color(ColorTokens.body.toULong()),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        val salesName = ticket.sales_name
        // The salesperson line and its 2dp spacer appear only when `sales_name` is non-null.
        if (salesName != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "销售：$salesName",
                color = Color(ColorTokens.secondary.toULong()),
                fontSize = 12.sp
            )
        }
    }

    @Composable
    private fun renderFeedbackCard(scope: ColumnScope) {
        // A controlled field: `source` is the current text and `payload` the change callback, so
        // typing only shows up if the caller feeds the new text back in as `source`.
        OutlinedTextField(
            value = source as String,
            onValueChange = payload as (String) -> Unit,
            modifier = Modifier.fillMaxWidth(),
            placeholder = AfterSaleSingletons.feedbackPlaceholder,
            maxLines = 4,
            minLines = 2,
            shape = RoundedCornerShape(10.dp)
        )
    }

    @Composable
    private fun renderTopAppBar(scope: RowScope) {
        // Back button whose click goes through `ClickAction` code 9, which receives both the
        // after-sale view model and the navigation controller.
        IconButton(
            onClick = ClickAction(source as AfterSaleViewModel, 9, payload as NavigationController),
            content = AfterSaleBarSingletons.backIcon
        )
    }

    private fun placeWithOffset(scope: MeasureScope, measurable: Measurable, constraints: Constraints): Any {
        // The child is measured with the incoming constraints in both passes, so only the reported
        // layout size differs between lookahead and the main pass.
        val placeable = measurable.measure(constraints)
        // While looking ahead, a hidden target state takes no space.
        val size = if (scope.isLookingAhead) {
            val target = (source as b0.i0_2).c.value
            // `payload` is a predicate on the target value read from `source`; returning false
            // collapses the reported size to 0×0 for the lookahead pass only.
            if (!(payload as (Any?) -> Boolean)(target)) {
                IntSize.Zero
            } else {
                IntSize(placeable.width, placeable.height)
            }
        } else {
            IntSize(placeable.width, placeable.height)
        }
        // The main pass always reports the measured width and height.
        return scope.layout(size.width, size.height, placementBlock = F1.n_2(placeable, 2))
    }

    @Composable
    private fun rememberStateHolder(scope: Modifier): Any {
        // `source` may be null, in which case the fallback on the next line is used instead.
        val indication = source as c0.c0_2?
        val instance = (indication ?: c0.G_2.c).a(payload as f0.l_2)
        // Keyed on the computed instance, so the wrapper object is rebuilt only when that instance
        // changes between recompositions.
        return remember(instance) { c0.f0_2(instance) }
    }

    @Composable
    private fun dragModifier(scope: Modifier): Any {
        val coroutineScope = rememberCoroutineScope()
        // Holds the current press value, shared between the dispose action and the pointer-input
        // handler below.
        val pressed = remember { mutableStateOf<Any?>(null) }
        // Lets the running pointer handler always call the latest `payload` callback without
        // restarting gesture detection when the callback changes.
        val onTapState = rememberUpdatedState(payload as Function1<*, *>)
        val interactionSource = source as f0.m_2?
        DisposableEffect(interactionSource, DisposeAction(pressed, 23, interactionSource))
        // Also keyed on the interaction source, so the gesture coroutine restarts only when the
        // source changes.
        return Modifier.pointerInput(
            interactionSource,
            o0.k0_2(coroutineScope, pressed, interactionSource, onTapState, null)
        )
    }

    @Composable
    private fun rememberColorAnimatable(scope: Modifier): Any {
        // The derived state wraps the `source` lambda captured on the first composition;
        // `remember` has no keys, so a different lambda passed later is not picked up.
        val target = remember { derivedStateOf(source as () -> Offset) }
        val animatable = remember { b0.c_2(target.value, q0.x_2.b, q0.x_2.c) }
        // Keyed on `Unit`, so the effect starts once and keeps running for as long as this call
        // stays in composition.
        LaunchedEffect(Unit, q0.w_2(target, animatable, null))
        val center = androidx.navigation.compose.w_2(animatable.c, 5)
        // `payload` turns the derived value into the returned modifier.
        return (payload as (Any?) -> Modifier)(center)
    }

    @Composable
    private fun renderDailyReportForm(padding: PaddingValues) {
        val state = source as State<DailyReportUiState>
        // While the report is loading, only a centred spinner is shown inside the scaffold
        // padding.
        if (state.value.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The status card's colour reflects whether the report has already been submitted.
                val cardColor = if (state.value.submitted) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.tertiaryContainer
                }
                // The state is cast to `MutableState` because the card and action content classes
                // take it in that form.
                val mutableState = state as MutableState<DailyReportUiState>
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = cardColor,
                    content = StateCardContent(mutableState, 2)
                )
                val viewModel = payload as DailyReportViewModel
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    tonalElevation = 1.dp,
                    content = StateActionContent(mutableState, 4, viewModel)
                )
                // The hint about pre-filled numbers appears only when at least one field is marked
                // as pre-filled.
                if (state.value.prefilled.isNotEmpty()) {
                    Text(
                        text = "带「预填」标记的数字由系统按今日业务数据生成，请核对",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                }
                // `ReportTextChange` code 0 routes edits to the summary text and code 1, below, to
                // the plan text; both go through the same view model.
                OutlinedTextField(
                    value = state.value.summaryText,
                    onValueChange = ReportTextChange(0, viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    label = DailyReportSingletons.summaryLabel,
                    placeholder = DailyReportSingletons.summaryPlaceholder,
                    maxLines = 5,
                    minLines = 2
                )
                OutlinedTextField(
                    value = state.value.planText,
                    onValueChange = ReportTextChange(1, viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    label = DailyReportSingletons.planLabel,
                    placeholder = DailyReportSingletons.planPlaceholder,
                    maxLines = 5,
                    minLines = 2
                )
                // The button is disabled while `submitting` is true, so a second tap cannot start
                // another submit until the current one finishes.
                Button(
                    onClick = ReportAction(0, viewModel),
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = !state.value.submitting,
                    shape = RoundedCornerShape(10.dp),
                    content = ReportStateContent(mutableState, 0)
                )
                // Warnings are shown only when there are any.
                if (state.value.warnings.isNotEmpty()) {
                    NoticeList(state.value.warnings, false, content = WarningRows.row)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    @Composable
    private fun renderOptionalPanel(scope: LazyItemScope) {
        // Reads the filter state so the bar recomposes when the filters change; the reset callback
        // is `ResetFlagAction` code 0 on the order-list view model.
        val value = (source as State<FilterState>).value
        OrderFilterBar(value, ResetFlagAction(payload as OrderListViewModel, 0))
    }

    @Composable
    private fun renderPanelStub(scope: LazyItemScope) {
        // `source` must be the order-list view model and `payload` the header string.
        OrderSearchHeader(source as OrderListViewModel, payload as String)
    }

    @Composable
    private fun renderAuditList(scope: ColumnScope) {
        val payments = source as List<AuditPaymentDto>
        // An empty list draws nothing, since each payment produces exactly one row.
        for ((index, dto) in payments.withIndex()) {
            // Falls back to "客户#" plus the customer id when the name is missing; a missing
            // payment-type label leaves the text after " · " empty.
            val customerName = dto.customer_name ?: ("客户#" + dto.customer_id)
            val paymentTypeLabel = dto.payment_type_label ?: ""
            val title = "$customerName · $paymentTypeLabel"
            val salesName = dto.sales_name ?: "-"
            val subtitle = salesName + "提交 · " + formatDateTime(dto.submitted_at)
            // Refunds get a leading minus sign and the negative colour, e.g. a refund of 300 is
            // shown as "-" followed by `formatAmount(300)`.
            val sign = if (dto.payment_type == "refund") "-" else ""
            val amountText = sign + formatAmount(dto.amount)
            val amountColor = if (dto.payment_type == "refund") AuditPalette.colorNegative else AuditPalette.colorText
            // A divider is drawn under every row except the last; with three payments, rows 0 and
            // 1 get one. Clicking a row opens it through the navigation controller held in
            // `payload`.
            FinanceListRow(
                title,
                subtitle,
                amountText,
                amountColor,
                leading = AuditRowIcon(dto, 0),
                showDivider = index < payments.size - 1,
                onClick = AuditRowClick(dto, payload as NavigationController, 0)
            )
        }
    }

    @Composable
    private fun renderCallCard(scope: ColumnScope) {
        Column(modifier = Modifier.padding(12.dp)) {
            val dto = source as AdminCallLogDto
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to "用户" plus the sales id when no name is present.
                val salesName = dto.sales_name ?: ("用户" + dto.sales_id)
                Text(
                    text = salesName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                val callType = dto.call_type
                // The call-type chip is shown only when `call_type` is non-null, and clicking it
                // does nothing.
                if (callType != null) {
                    AssistChip(
                        onClick = EmptyAction.noOp,
                        label = LabelTextContent(callType, 9)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The callee line and the time line below are each shown only when their value is
            // present.
            val calleeNumber = dto.callee_number
            if (calleeNumber != null) {
                Text(
                    text = "被叫: $calleeNumber",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            val startTime = dto.start_time
            if (startTime != null) {
                Text(
                    text = "时间: " + formatCallTime(startTime),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "时长: " + formatDuration(dto.duration),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
                // The intent rating is shown as an integer star count, e.g. 3.0 gives "意向: 3星"; it
                // is omitted when null.
                val intentLevel = dto.intent_level
                if (intentLevel != null) {
                    Text(
                        text = "意向: " + intentLevel.toInt() + "星",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp
                    )
                }
            }
            // The recording button appears when either URL is non-blank, and clicking it runs the
            // `payload` callback.
            val hasRecording = !dto.recording_url.isNullOrBlank() || !dto.oss_url.isNullOrBlank()
            if (hasRecording) {
                Spacer(modifier = Modifier.height(6.dp))
                OutlinedButton(
                    onClick = payload as () -> Unit,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 4.dp),
                    content = CallLogSingletons.recordingButton
                )
            }
        }
    }

    /** Calls a composable body with the composer and change flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun <T, R> runComposable(scope: T, composer: Any?, changed: Any?, body: @Composable (T) -> R): R =
        (body as (T, Composer, Int) -> R)(scope, composer as Composer, (changed as Number).toInt())

    /**
     * The meaning of the three arguments depends on `kind`: for composable bodies they are scope,
     * composer and change flags; for kinds 15, 24 and 28 they are plain values.
     */
    override fun invoke(scope: Any?, q: Any?, changed: Any?): Any? {
        when (kind) {
            // Moved to FilterSectionItems.kt (the filter row's 全部 chip).
            0 -> FilterAllChip(source, kind, payload).invoke(scope as LazyItemScope, q as Composer, (changed as Number).toInt())
            // Moved to JoinsAnalysis.kt (DashboardSummaryItem, the customer analysis summary).
            1 -> DashboardSummaryItem(source, kind, payload).invoke(scope as LazyItemScope, q as Composer, (changed as Number).toInt())
            // Composable branches return nothing themselves and fall through to the final `return
            // Unit`.
            2 -> runComposable(scope as PaddingValues, q, changed) { renderDailyReportForm(it) }
            3 -> runComposable(scope as PaddingValues, q, changed) { renderDailyReportHistory(it, source, payload) }
            4 -> runComposable(scope as LazyItemScope, q, changed) { renderOptionalPanel(it) }
            5 -> runComposable(scope as LazyItemScope, q, changed) { renderPanelStub(it) }
            6 -> runComposable(scope as ColumnScope, q, changed) { renderAuditList(it) }
            7 -> runComposable(scope as BoxScope, q, changed) { renderBadge(it, source, payload) }
            8 -> runComposable(scope as RowScope, q, changed) { renderPaymentButton(it, source, payload) }
            9 -> runComposable(scope as ColumnScope, q, changed) { renderReceivables(it, source, payload) }
            10 -> runComposable(scope as ColumnScope, q, changed) { app.dashboard2.renderCostList(it, source, payload) }
            11 -> runComposable(scope as RowScope, q, changed) { app.dashboard2.renderWriteOffButton(it, source, payload) }
            12 -> runComposable(scope as ColumnScope, q, changed) { renderProductInfoCard(it) }
            13 -> runComposable(scope as LazyItemScope, q, changed) { renderListItem(it) }
            14 -> runComposable(scope as LazyItemScope, q, changed) { renderHeaderItem(it) }
            // Kind 15 runs outside composition; its arguments are id, period and amount.
            15 -> return loadPeriodData(scope, q, changed)
            16 -> runComposable(scope as LazyItemScope, q, changed) { renderPeriodSelector(it) }
            17 -> runComposable(scope as RowScope, q, changed) { renderIconLabelButton(it) }
            18 -> runComposable(scope as ColumnScope, q, changed) { renderAfterSaleCard(it) }
            19 -> runComposable(scope as ColumnScope, q, changed) { renderFeedbackCard(it) }
            20 -> runComposable(scope as ColumnScope, q, changed) { renderRecycleBinSheet(it, source, payload) }
            21 -> runComposable(scope as ColumnScope, q, changed) { app.feedback.sync.InstallInfoContent(source as WorkerSheetInstallDto?, payload as WorkerSheetTaskDto?) }
            22 -> runComposable(scope as ColumnScope, q, changed) { app.feedback.sync.renderRoomSheetCard(source as List<WorkerSheetRoomDto>, payload as List<WorkerSheetHoleDto>) }
            23 -> runComposable(scope as RowScope, q, changed) { renderTopAppBar(it) }
            // Kind 24 acts as a layout measure function and returns the measure result.
            24 -> return placeWithOffset(scope as MeasureScope, q as Measurable, changed as Constraints)
            // Kinds 25 to 27 return what their body produces, such as a remembered holder or a
            // modifier.
            25 -> return runComposable(scope as Modifier, q, changed) { rememberStateHolder(it) }
            26 -> return runComposable(scope as Modifier, q, changed) { dragModifier(it) }
            27 -> return runComposable(scope as Modifier, q, changed) { rememberColorAnimatable(it) }
            // Kind 28 calls `search` with two nullable filters and a keyword, then sets the
            // `payload` flag to false after `search` returns.
            28 -> {
                val p1 = scope as Int?
                val p2 = q as String?
                val keyword = changed as String
                (source as CallListViewModel).search(p1, p2, keyword)
                (payload as MutableState<Boolean>).value = false
            }
            else -> runComposable(scope as ColumnScope, q, changed) { renderCallCard(it) }
        }
        // Every branch that does not return early yields `Unit`.
        return Unit
    }

    companion object {
        /** Returns the value under [key] when it is a non-blank string, else null. */
        @JvmStatic
        fun getNonBlankString(key: String, productInfo: Map<*, *>): String? {
            // A value that is missing or not a string becomes null through the safe cast.
            val value = productInfo[key] as? String
            // Whitespace-only strings count as blank, so "  " also yields null.
            return value?.takeIf { !it.isBlank() }
        }
    }

}
