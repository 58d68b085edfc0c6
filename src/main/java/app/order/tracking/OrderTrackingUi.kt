/*
 * Renders the order-tracking list screen: it collects the view model's state flows and shows a
 * search field, a seed-data shortcut and a row of stage filter chips above a paged list of order
 * cards, with pull-to-refresh and automatic loading near the end of the list. User input goes back
 * to the view model as keyword changes, search, stage selection, refresh and load-more calls, and
 * the flows it updates then recompose the screen. Each card combines a status tag, a clamped
 * progress bar, a ten-step stage strip positioned by stageLabels, a stage-specific summary line,
 * alert chips and the operator and update time. When the list is empty and not loading, an empty
 * state chooses its message and whether it is clickable from the keyword, stage and abnormal
 * filter.
 */
@file:JvmName("OrderTrackingUiFile")

package app.order.tracking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.NavRoutes
import app.theme.AppColors
import com.brisatra.app.data.remote.api.OrderTrackingDto

internal val stageLabels = listOf(
    "草稿", "待审核", "待下单", "备货中", "待安装", "安装中", "待反馈", "已完成", "待签约", "已驳回"
)

/**
 * Each pair maps a key to a chip label. The keys are the same strings that AlertChip and the
 * empty-state message branch on.
 */
private val filterChips = listOf(
    "stuck" to "停滞", "overdue" to "到料超期", "unfinished" to "未完工",
    "aftersale" to "有售后", "unpaid" to "尾款未齐", "rejected" to "已驳回"
)

/**
 * Returns "" for null or blank input. Otherwise it trims, turns 'T' into a space and, if at least
 * 10 characters remain, keeps indices 5 to 9. For example, "yyyy-MM-ddTHH:mm" becomes "MM-dd".
 * Shorter input is returned unchanged after the trim and replace.
 */
private fun toShortDate(s: String?): String {
    if (s.isNullOrBlank()) return ""
    var str = s.trim().replace('T', ' ')
    if (str.length >= 10) str = str.substring(5, 10)
    return str
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderTrackingScreen(
    navController: app.nav.NavigationController,
    showHeader: Boolean = false,
    viewModel: OrderTrackingViewModel = hiltViewModel()
) {
    val events by viewModel.eventsView.collectAsState()
    val total by viewModel.totalView.collectAsState()
    val stageCounts by viewModel.stageCountsView.collectAsState()
    val stage by viewModel.stageView.collectAsState()
    val abnormal by viewModel.abnormalView.collectAsState()
    val keyword by viewModel.keywordView.collectAsState()
    val loading by viewModel.loadingView.collectAsState()
    val loadingMore by viewModel.loadingMoreView.collectAsState()
    val hasMore by viewModel.hasMoreView.collectAsState()
    // The indicator shows while loading is true, and a pull gesture calls onRefresh. The view
    // model is expected to flip loading so the indicator can stop.
    val pullState = rememberPullRefreshState(loading, viewModel::onRefresh)
    val listState = rememberLazyListState()

    // 滚动到底自动加载更多
    val nearBottom by remember {
        // Counts every lazy item, including the four header items and the footer. With 20 items, a
        // last visible index of 17 gives 17 >= 17, which is true. An empty list gives 0 >= -3,
        // which is also true.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val itemCount = listState.layoutInfo.totalItemsCount
            last >= itemCount - 3
        }
    }
    // Reruns when nearBottom, hasMore, loadingMore or the event count changes, so a list that
    // stays near the bottom keeps paging.
    LaunchedEffect(nearBottom, hasMore, loadingMore, events.size) {
        // The events check stops nearBottom from triggering a load on an empty or very short list,
        // since it is true in both cases. The loadingMore check stops a second request while one
        // is still running.
        if (nearBottom && hasMore && !loadingMore && events.isNotEmpty()) {
            viewModel.loadMore()
        }
    }

    // showHeader decides the chrome. When true, it shows a page top bar whose back action calls
    // navigateUp and puts the bottom bar in the floating-action slot. When false, it shows the
    // section switcher and no bottom bar.
    Scaffold(
        topBar = {
            if (showHeader) com.brisatra.app.ui.shell.PageTopBar("订单跟踪") { navController.navigateUp() }
            else FinanceSectionSwitcher(navController, "order")
        },
        floatingActionButton = { if (showHeader) AppBottomBar(navController, "order") }
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize().pullRefresh(pullState)) {
        Column(Modifier.fillMaxSize()) {
            // Items appear in a fixed order: search field, seed-data row, stage chips, spacer, one
            // card per event, then a footer. The nearBottom calculation counts all of them.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                item {
                    // Each keystroke goes to onKeywordChange, and the IME search action calls
                    // onSearch separately.
                    OutlinedTextField(
                        value = keyword,
                        onValueChange = viewModel::onKeywordChange,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
                        placeholder = { Text("搜索订单号 / 客户 / 楼盘", fontSize = 13.sp) },
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp),
                        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AppColors.TextPrimary),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { viewModel.onSearch() })
                    )
                }
                // This chip is never selected and is always emphasized, so FilterChip draws it
                // with a card background, warning-coloured text and a border.
                item {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        FilterChip(
                            label = "种子数据",
                            selected = false,
                            emphasized = true,
                            onClick = { navController.navigate(NavRoutes.SEED_DATA) }
                        )
                    }
                }
                item {
                    // The chip row scrolls horizontally and keeps its own scroll state, separate
                    // from the list's.
                    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // This chip is highlighted only when both stage and abnormal are blank,
                        // and its click passes an empty stage.
                        FilterChip(label = "全部 $total", selected = stage.isBlank() && abnormal.isBlank(), onClick = { viewModel.setStage("") })
                        FilterChip(label = "待安装", selected = stage == "待安装") { viewModel.setStage("待安装") }
                        FilterChip(label = "待反馈", selected = stage == "待反馈") { viewModel.setStage("待反馈") }
                        // This chip is also highlighted when the abnormal filter is
                        // "contract_pending", even if stage differs.
                        FilterChip(label = "待签约", selected = stage == "待签约" || abnormal == "contract_pending", onClick = { viewModel.setStage("待签约") })
                        FilterChip(label = "已驳回", selected = stage == "已驳回") { viewModel.setStage("已驳回") }
                        FilterChip(label = "已完成", selected = stage == "已完成") { viewModel.setStage("已完成") }
                        FilterChip(label = "待下单", selected = stage == "待下单") { viewModel.setStage("待下单") }
                        FilterChip(label = "安装中", selected = stage == "安装中") { viewModel.setStage("安装中") }
                    }
                }
                item { Spacer(Modifier.height(4.dp)) }
                // Each card opens the detail route built from "order_tracking" and the event's id.
                items(events) { e ->
                    OrderTrackingCard(e) { navController.navigate(NavRoutes.detail("order_tracking", e.id)) }
                }
                // The footer exists only when there are events. It shows a spinner while loading
                // more, the end text once hasMore is false, and stays empty otherwise.
                if (events.isNotEmpty()) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                            if (loadingMore) {
                                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                            } else if (!hasMore) {
                                Text("— 没有更多了 —", fontSize = 12.sp, color = AppColors.TextSecondary)
                            }
                        }
                    }
                }
            }
        }

        // Declared after the Column inside the same Box, so it draws above the list.
        PullRefreshIndicator(loading, pullState)
        // The empty state appears only when there are no events and no refresh is running, so it
        // does not flash during a reload.
        if (events.isEmpty() && !loading) {
            // True when a keyword is set, abnormal is "stuck", or stage is outside the four listed
            // early stages. A blank stage is outside that set. For example, stage "待下单" with no
            // keyword or abnormal gives false, while all-blank filters give true. It is recomputed
            // whenever any of the three keys changes.
            val inactiveScope = remember(keyword, stage, abnormal) {
                keyword.isNotBlank() || abnormal == "stuck" || stage !in setOf("草稿", "待审核", "待下单", "备货中")
            }
            // Branch order sets priority: a keyword wins first, then a specific abnormal key, then
            // inactiveScope. Only the remaining case, an early stage with no keyword or abnormal,
            // offers the create prompt.
            val ctaText = when {
                keyword.isNotBlank() -> "没有匹配的${if (inactiveScope) "订单" else "在途订单"}"
                abnormal == "stuck" -> "暂无停滞订单"
                abnormal == "overdue" -> "暂无到料超期订单"
                abnormal == "unfinished" -> "暂无未完工订单"
                abnormal == "aftersale" -> "暂无售后订单"
                abnormal == "unpaid" -> "暂无尾款未齐订单"
                abnormal == "rejected" -> "暂无已驳回订单"
                inactiveScope -> "当前筛选下暂无订单"
                else -> "去新建"
            }
            // The click navigates to ORDER_START only when inactiveScope is false, which is the
            // case that shows the create prompt. In every other case the click does nothing.
            Column(
                Modifier
                    .align(Alignment.Center)
                    .clickable { if (!inactiveScope) navController.navigate(NavRoutes.ORDER_START) }
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The headline switches on whether any filter or keyword is set. The second line
                // comes from ctaText.
                Text(
                    if (keyword.isNotBlank() || stage.isNotBlank() || abnormal.isNotBlank()) "无结果  ›" else "暂无进单的在途订单",
                    fontSize = 14.sp,
                    color = AppColors.TextSecondary
                )
                Text(ctaText, fontSize = 13.sp, color = AppColors.TextPrimary)
            }
        }
        }
    }
}

/** 异常提醒标签（停滞、超期、售后等） */
@Composable
private fun AlertChip(type: String, text: String) {
    // Maps an alert type to background and text colours. Unknown types fall back to gray with
    // primary text.
    val (bg, fg) = when (type) {
        "overdue", "unpaid", "stuck" -> AppColors.WarningBg to AppColors.Warning
        "rejected", "unfinished" -> AppColors.DangerBg to AppColors.Danger
        "aftersale" -> AppColors.AccentBg to AppColors.Accent
        else -> AppColors.GrayBg to AppColors.TextPrimary
    }
    Box(
        Modifier.clip(RoundedCornerShape(6.dp))
            .background(bg)
            .padding(horizontal = 7.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text, color = fg, fontSize = 11.sp)
    }
}

/**
 * Colours are resolved in order: selected and emphasized gives a warning background, selected
 * alone gives primary, and anything else gives the card colour. Text is white whenever selected
 * and warning-coloured when only emphasized. The border becomes transparent once selected.
 */
@Composable
internal fun FilterChip(label: String, selected: Boolean, emphasized: Boolean = false, onClick: () -> Unit) {
    val bg = when {
        selected && emphasized -> AppColors.Warning
        selected -> AppColors.Primary
        else -> AppColors.CardBg
    }
    val fg = when {
        selected -> Color.White
        emphasized -> AppColors.Warning
        else -> AppColors.TextPrimary
    }
    val border = if (selected) Color.Transparent else AppColors.Border
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(bg)
            .border(1.dp, border, RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp)
    ) {
        Text(label, color = fg, fontSize = 13.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
    }
}

/**
 * Turns current_stage into one summary line and a colour. An unrecognised stage is shown as its
 * raw name in primary text.
 */
@Composable
private fun CurrentStageSummary(dto: OrderTrackingDto) {
    val (text, color) = when (dto.current_stage) {
        "草稿" -> "草稿未提交，待继续完善报单后提交审核" to AppColors.TextSecondary
        "待审核" -> "已报单，等待财务审核合同" to AppColors.TextPrimary
        "已驳回" ->    {
            // Uses the finance note when it is non-null. Only a null note falls back to the
            // default message.
            var t = dto.stages.finance.note ?: "合同/报单被驳回，请修改后重新提交"
            t to AppColors.Danger
        }
        "待下单" -> "审核已通过，等待后勤下单采购" to AppColors.TextPrimary
        "备货中" -> {
            val po = dto.stages.purchase
            // For ordered 3, arrived 1 and total 5, the text reads "已下单 3/5，到料 1/5".
            var s = "已下单 ${po.ordered}/${po.total}，到料 ${po.arrived}/${po.total}"
            // The target date is appended only when non-blank, shortened through toShortDate to
            // month and day.
            if (!po.target_date.isNullOrBlank()) s += " · 齐料目标 ${toShortDate(po.target_date)}"
            s to AppColors.TextPrimary
        }
        "待安装" -> {
            // A task status of "待派工" takes priority. Otherwise the appointment text appears only
            // when scheduled_time is non-blank, and the worker name is added only in that case
            // too.
            val ins = dto.stages.install
            (if (ins.task_status == "待派工") "货已备齐，等待后勤派工" to AppColors.Info
            else {
                var s = "待安装"
                val ts = ins.scheduled_time
                if (ts != null && ts.isNotBlank()) {
                    var t = ts.trim().replace('T', ' ')
                    // At 16 or more characters it keeps indices 5 to 9 and 11 to 15, so
                    // "yyyy-MM-dd HH:mm" becomes "MM-dd HH:mm". Shorter values keep their first 10
                    // characters.
                    t = if (t.length >= 16) t.substring(5, 10) + " " + t.substring(11, 16)
                        else t.take(10)
                    s = "预约 $t 安装"
                    if (ins.worker_name != null) s += " · 师傅：${ins.worker_name}"
                }
                s to AppColors.Info
            })
        }
        "安装中" -> {
            val ins = dto.stages.install
            var s = "安装进行中"
            if (ins.worker_name != null) s += " · 师傅：${ins.worker_name}"
            // The pending-acceptance suffix is added only when the install task status is "待验收",
            // and it comes after any worker name.
            if (ins.task_status == "待验收") s += " · 已提交完工，待验收"
            s to AppColors.Accent
        }
        "待反馈" -> "已完工，待上传客户反馈截图（点进详情上传后闭环）" to AppColors.Warning
        "已完成" -> {
            // toShortDate returns "" when complete.at is null or blank, so the date slot is left
            // empty.
            var finishedAt = toShortDate(dto.stages.complete.at)
            var s = "已于 $finishedAt 完工"
            // The unpaid suffix depends only on whether any alert has type "unpaid".
            if (dto.alerts.any { it.type == "unpaid" }) s += " · 尾款未收齐"
            s to AppColors.Success
        }
        "已取消" -> "订单已取消" to AppColors.TextSecondary
        "待签约" -> "仅收定金，待补签合同后进入审核" to AppColors.Warning
        else -> dto.current_stage to AppColors.TextPrimary
    }
    // Long summaries are capped at two lines with an ellipsis.
    Text(text, color = color, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
}

@Composable
private fun StageStep(label: String, state: String, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        val barColor = when (state) {
            "done" -> AppColors.Success
            "doing" -> AppColors.Warning
            else -> AppColors.TrackGray
        }
        Box(Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(barColor))
        Spacer(Modifier.height(4.dp))
        Text(
            label,
            color = if (state == "todo") AppColors.TextSecondary else AppColors.TextPrimary,
            fontSize = 10.sp,
            maxLines = 1
        )
    }
}

@Composable
private fun StatusTag(status: String) {
    // Maps a status string to tag colours. Statuses not listed get the gray default.
    val (bg, fg) = when (status) {
        "草稿" -> AppColors.GrayBg to AppColors.TextHint
        "备货中" -> AppColors.WarningBg to AppColors.Warning
        "安装中" -> AppColors.AccentBg to AppColors.Accent
        "已取消" -> AppColors.GrayBg to AppColors.TextSecondary
        "已完成" -> AppColors.SuccessBg to AppColors.Success
        "待反馈" -> AppColors.WarningBg to AppColors.Warning
        "待安装" -> AppColors.InfoBg to AppColors.Info
        "已驳回" -> AppColors.DangerBg to AppColors.Danger
        else -> AppColors.GrayBg to AppColors.TextPrimary
    }
    Box(
        Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(bg)
            .padding(horizontal = 8.dp, vertical = 3.dp)
    ) {
        Text(status, color = fg, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun OrderTrackingCard(dto: OrderTrackingDto, onClick: () -> Unit) {
    // The whole card surface is clickable and calls onClick.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = AppColors.CardBg,
        border = BorderStroke(1.dp, AppColors.Border)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 lets the order number take the remaining width and ellipsize, so the
                // status tag stays visible at the right.
                Text(
                    dto.order_no,
                    color = AppColors.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.3.sp,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                StatusTag(dto.status)
            }
            Spacer(Modifier.height(6.dp))
            // The community is appended after " · " only when it is non-blank.
            Text(
                dto.customer_name +
                    if (dto.community.isNullOrBlank()) "" else " · ${dto.community}",
                fontSize = 13.sp,
                color = AppColors.TextSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(8.dp))
            // 3pt 渐变进度条
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.TrackGray)
            ) {
                // The fill fraction is progress_pct / 100, clamped to the range 0 to 1. For
                // example, 45 gives 0.45, 130 gives 1 and -5 gives 0.
                Box(
                    Modifier
                        .fillMaxWidth((dto.progress_pct / 100.0).toFloat().coerceIn(0f, 1f))
                        .height(3.dp)
                        .background(
                            Brush.linearGradient(
                                listOf(AppColors.TextPrimary, AppColors.TextPrimary),
                                Offset(0f, 0f),
                                Offset(500f, 500f)
                            )
                        )
                )
            }
            Spacer(Modifier.height(6.dp))
            // 各阶段进度小标签
            Row(Modifier.fillMaxWidth()) {
                stageLabels.forEachIndexed { i, label ->
                    val now = dto.current_stage
                    val curIdx = stageLabels.indexOf(now)
                    val state = when {
                        i < curIdx && curIdx <= stageLabels.indexOf("已完成") -> "done"
                        i == curIdx -> "doing"
                        else -> "todo"
                    }
                    StageStep(
                        label = label,
                        state = state,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            Spacer(Modifier.height(6.dp))
            // 当前阶段文字摘要
            CurrentStageSummary(dto)
            // Each alert chip is followed by a 6 dp spacer, including the last one.
            if (dto.alerts.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                // 异常提醒标签
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    dto.alerts.forEach { a ->
                        AlertChip(type = a.type, text = a.text)
                        Spacer(Modifier.width(6.dp))
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            // 做单员头像 + 最后更新
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val op = dto.operator
                    Box(
                        Modifier.size(18.dp).clip(RoundedCornerShape(9.dp)).background(AppColors.TrackGray),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shows the first character of the operator, or "-" when operator is null.
                        Text(
                            op?.take(1) ?: "-",
                            fontSize = 10.sp,
                            color = AppColors.GrayBg,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Spacer(Modifier.width(6.dp))
                    Text(op ?: "-", fontSize = 11.sp, color = AppColors.TextSecondary)
                }
                // Keeps the first 16 characters and swaps 'T' for a space, so
                // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm". A null value shows "-".
                Text(dto.updated_at?.take(16)?.replace('T', ' ') ?: "-", fontSize = 11.sp, color = AppColors.TextSecondary)
            }
        }
    }
}
