/*
 * Renders the sales performance dashboard in Compose. DashboardScreen collects state flows from
 * PkViewModel and stacks scrolling sections that all read one shared PerformanceUiState: period
 * and scope pickers, target progress, KPI tiles, own rank, leaderboard, PK challenges and history.
 * Loaded data arrives as result wrappers (NoneResult, ErrorResult, EmptyResult, SuccessResult),
 * and each section picks a spinner, error text, placeholder or content from that case. User
 * actions flow back through lambdas to view model calls such as selectPeriod, respondPk, createPk,
 * createTarget and deleteTarget. Dialog visibility lives in remembered flags in DashboardScreen,
 * and each dialog composable returns early when its flag is false.
 */
package app.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.theme.AppColors
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.TargetItemDto

// ── PK 状态样式 ─────────────────────────────────────────────────────────────────

val STATUS_STYLES = mapOf(
    "pending"  to PkStatusInfo(AppColors.Warning, AppColors.WarningLight, "待回应"),
    "accepted" to PkStatusInfo(AppColors.Success, AppColors.SuccessLight, "已接受"),
    "rejected" to PkStatusInfo(AppColors.Danger, AppColors.DangerLight, "已拒绝"),
    "expired"  to PkStatusInfo(AppColors.TextMuted, AppColors.Divider, "已过期")
)

// PK 指标显示名
val METRIC_LABELS = mapOf(
    "amount" to "签单金额",
    "count" to "签单数",
    "completed" to "已完成单"
)

// ── 新增目标对话框（主管视图）────────────────────────────────────────────────────

@Composable
fun SalesFilterPanel(
    enabled: Boolean,
    users: List<SalesUserDto>,
    period: Period,
    submitting: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int, Period, Double) -> Unit
) {
    // Returning before any remember call drops the dialog's state from composition whenever it is
    // closed. Each opening therefore starts with a fresh user, period, empty amount and no error,
    // and the enabled key on each remember makes the same reset explicit.
    if (!enabled) return
    // Preselects the first listed user, with 0 meaning no choice; confirm rejects 0. The only key
    // is enabled, so a users list that arrives after the dialog opened does not change this value,
    // and the field keeps 0 until someone is picked.
    val selectedUser = remember(enabled) { mutableStateOf(users.firstOrNull()?.id ?: 0) }
    // Starts from the dashboard's current period, but the choice here is local and does not change
    // the period the dashboard shows.
    val selectedPeriod = remember(enabled) { mutableStateOf(period) }
    val amountText = remember(enabled) { mutableStateOf("") }
    val error = remember(enabled) { mutableStateOf<String?>(null) }
    val userOptions = remember(users) { users }

    // Every Period constant is offered in declaration order, whatever period the dashboard is
    // showing.
    val allPeriods = remember { Period.values().toList() }

    // Outside taps and back are ignored while a submission runs, and both buttons are disabled
    // then, so the dialog's own controls cannot close it mid-request.
    AlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    val amount = amountText.value.toDoubleOrNull()
                    when {
                        // Rules are checked in order and only the first failing one writes an
                        // error, so a missing user hides an invalid amount until a user is chosen.
                        selectedUser.value == 0 -> error.value = "请选择销售"
                        amount == null || amount <= 0.0 -> error.value = "请输入有效的目标金额"
                        else -> {
                            // The error is cleared before the values are handed out, so no stale
                            // message remains after a valid press.
                            error.value = null
                            // DashboardScreen closes this dialog right after forwarding the values
                            // to createTarget.
                            onConfirm(selectedUser.value, selectedPeriod.value, amount)
                        }
                    }
                },
                enabled = !submitting
            ) {
                Text("确定")
            }
        },
        modifier = Modifier.fillMaxWidth(),
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !submitting) {
                Text("取消")
            }
        },
        title = { Text("设置目标") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Picking a user changes only local state; nothing reaches the view model until
                // confirm.
                SalesUserSelector(userOptions, selectedUser.value, { selectedUser.value = it }, Modifier)
                SignTypeSelector(allPeriods, selectedPeriod.value) { selectedPeriod.value = it }
                // Any edit clears the error, so the message always reflects the last confirm
                // attempt. The decimal keyboard type is only a hint and does not stop other
                // characters being typed.
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = {
                        amountText.value = it
                        error.value = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("目标金额") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )
                // The message appears under the amount field, whichever rule failed.
                error.value?.let { Text(it, color = AppColors.Danger, fontSize = 12.sp) }
            }
        }
    )
}

/**
 * Draws one bordered KPI card with icon and label on top, the value in bold below and an optional
 * hint line. Width comes from the caller's modifier, which KpiSummarySection sets to an equal
 * weight so two tiles share a row.
 */
@Composable
fun KpiTile(item: KpiItem, modifier: Modifier) {
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .background(AppColors.CardBackground)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(item.icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = AppColors.TextSecondary)
            Spacer(Modifier.width(6.dp))
            Text(item.label, color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        Spacer(Modifier.height(4.dp))
        // The value is limited to one ellipsized line, so a long currency string cannot wrap and
        // grow the tile.
        Text(
            item.value,
            color = item.valueColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Copying into a local lets the null-or-empty check smart-cast it to a non-null String for
        // Text. Both null and "" omit the hint line and its spacer.
        val sub = item.sub
        if (!sub.isNullOrEmpty()) {
            Spacer(Modifier.height(2.dp))
            Text(sub, color = AppColors.TextHint, fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

// ── Dashboard Screen ─────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    navController: NavHostController,
    viewModel: PkViewModel = hiltViewModel()
) {
    // Each flow is collected into Compose state, so any emission recomposes this screen; the
    // sections below receive plain values, not flows.
    val uiState by viewModel.uiState.collectAsState()
    val pkCandidates by viewModel.pkCandidates.collectAsState()
    val pkSubmitting by viewModel.pkSubmitting.collectAsState()
    val isManager by viewModel.isManager.collectAsState()
    val targets by viewModel.targets.collectAsState()
    val targetSubmitting by viewModel.targetSubmitting.collectAsState()
    val salesUsers by viewModel.salesUsers.collectAsState()
    // Created once per screen instance and shared by the message effect and the Scaffold's
    // snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }

    // PK dialog
    var showCreatePkDialog by remember { mutableStateOf(false) }
    // Opens the manager's target list dialog and also drives the target-loading effect below.
    var showTargetDialog by remember { mutableStateOf(false) }
    // Opens the create-target dialog while the list dialog's flag stays set, so closing the create
    // dialog returns to the list.
    var showCreateTargetDialog by remember { mutableStateOf(false) }

    // showSnackbar suspends until the snackbar leaves the screen, so clearMessage runs only after
    // that. A new message value while one is showing cancels this run, restarts it with the new
    // text and skips clearMessage for the old one.
    LaunchedEffect(uiState.message) {
        val message = uiState.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearMessage()
    }
    // 打开目标对话框或切换周期时加载目标列表
    LaunchedEffect(showTargetDialog, uiState.period) {
        // isManager is read but is not a key, so a change in role alone does not relaunch. Loading
        // happens when the dialog opens and on each period change while it is open; closing the
        // dialog relaunches the effect, but the check then skips loading.
        if (showTargetDialog && isManager) {
            // A new handler is built for the period current at this moment and invoked at once
            // inside the effect's coroutine.
            LoadTargetsCoroutine(viewModel, uiState.period)()
        }
    }
    // Indicator visibility follows uiState.isRefreshing from the view model. A completed pull only
    // calls refresh, and the spinner stays until that flag turns false again.
    val pullRefreshState = rememberPullRefreshState(uiState.isRefreshing, { viewModel.refresh() })

    // Inner padding is applied before pullRefresh, so the gesture area and the indicator start
    // below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我的业绩") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (isManager) {
                        // Only managers see the action that opens the target list.
                        TextButton(onClick = { showTargetDialog = true }) { Text("目标") }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .pullRefresh(pullRefreshState)
        ) {
            // pullRefresh reacts to nested-scroll events, so the content must be scrollable for
            // the pull gesture to reach it; verticalScroll supplies that.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A chosen period goes straight to the view model, and the target-loading effect
                // above is keyed on the resulting uiState.period.
                PeriodSelector(uiState.period) { viewModel.selectPeriod(it) }
                // Managers pick whose figures the stats show (PeriodSelectHandler kinds 1 and 2).
                if (isManager) {
                    DataScopeSelector(uiState.statsScope) { PeriodSelectHandler(viewModel, 1)(it) }
                    // The user picker appears only for the SPECIFIC scope. An id in
                    // selectedSalesUserId that matches no listed user shows the prompt label.
                    if (uiState.statsScope == DataScope.SPECIFIC) SalesUserDropdown(salesUsers, uiState.selectedSalesUserId) { PeriodSelectHandler(viewModel, 2)(it) }
                }
                // The team banner needs both the manager role and a team view in state.
                if (isManager && uiState.isTeamView) {
                    TeamSummaryBanner()
                }
                // Sections are stacked in this order, and each reads the same uiState snapshot, so
                // one emission updates them together.
                TargetProgressSection(uiState)
                KpiSummarySection(uiState)
                // The rank card's PK button only raises a local flag; the dialog itself is
                // composed after the Scaffold.
                MyRankingSection(uiState) { showCreatePkDialog = true }
                SalesRankingSection(uiState)
                // Accept passes true and reject passes false; only pending challenges receive this
                // callback (see PkChallengeSection).
                PkChallengeSection(uiState) { pk, accept -> viewModel.respondPk(pk, accept) }
                PerformanceHistorySection(uiState)
            }
            // Declared after the Column inside the Box, so it draws over the content at the top
            // centre.
            PullRefreshIndicator(uiState.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }

    // Dialogs are composed outside the Scaffold. As AlertDialogs they open in their own window, so
    // their place in the tree does not affect layout.
    CreatePkDialog(
        showCreatePkDialog,
        pkCandidates,
        pkSubmitting,
        { showCreatePkDialog = false },
        { targetUserId, metric ->
            viewModel.createPk(targetUserId, metric)
            // The flag is cleared right after createPk is called, so the dialog closes without
            // waiting for a result.
            showCreatePkDialog = false
        }
    )
    // Both target dialogs are composed only for managers, matching the only button that opens
    // them.
    if (isManager) {
        TeamTargetSection(
            showTargetDialog,
            uiState.period,
            targets,
            targetSubmitting,
            { showTargetDialog = false },
            { showCreateTargetDialog = true },
            { target -> viewModel.deleteTarget(target, uiState.period) }
        )
        // Composed after TeamTargetSection, so when both flags are true both dialogs are present
        // and the list stays open underneath while a target is created.
        SalesFilterPanel(
            showCreateTargetDialog,
            salesUsers,
            uiState.period,
            targetSubmitting,
            { showCreateTargetDialog = false },
            { userId, period, amount ->
                viewModel.createTarget(userId, period, amount)
                showCreateTargetDialog = false
            }
        )
    }
}

// ── PK 相关组件 ─────────────────────────────────────────────────────────────────

@Composable
fun OrderCard(dto: PkEntry, onRespond: ((PkEntry, Boolean) -> Unit)?) {
    // An unknown status borrows the pending style and shows the waiting badge. canRespond compares
    // the raw string, so such an entry still gets no buttons and shows resultLabel instead. The
    // "pending" key is in the map literal above, so the forced lookup finds it.
    val status = STATUS_STYLES[dto.status] ?: STATUS_STYLES["pending"]!!
    // Metric codes missing from METRIC_LABELS are shown unchanged.
    val metricLabel = METRIC_LABELS[dto.metric] ?: dto.metric
    // Buttons need both a pending status and a callback. PkChallengeSection passes null for every
    // non-pending entry, so failing either check hides them.
    val canRespond = dto.status == "pending" && onRespond != null
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .background(AppColors.CardBackground)
            .padding(12.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title take the leftover width and ellipsize, so the status badge
            // on the right keeps its space.
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(AppColors.Primary),
                    contentAlignment = Alignment.Center
                ) {
                    // avatarText is drawn as given inside a 32dp circle; its length is not limited
                    // here.
                    Text(dto.avatarText, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(8.dp))
                // The wording depends on the viewer's side: as challenger it names the target,
                // otherwise it names the challenger.
                Text(
                    if (dto.isChallenger) "向${dto.targetName}发起挑战" else "${dto.challengerName}向你发起挑战",
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(Modifier.width(8.dp))
            Box(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(status.background)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text(status.label, color = status.color, fontSize = 10.sp, fontWeight = FontWeight.Medium)
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text("PK指标：$metricLabel", color = AppColors.TextSecondary, fontSize = 12.sp)
                Spacer(Modifier.height(2.dp))
                Text("期间：${dto.createdAtLabel}", color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            if (canRespond) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Accept and reject call the same callback with true or false. onRespond's
                    // declared type is nullable, hence the ?. operator.
                    Button(
                        onClick = { onRespond?.invoke(dto, true) },
                        modifier = Modifier.height(28.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Success),
                        contentPadding = PaddingValues(10.dp, 4.dp, 10.dp, 4.dp)
                    ) {
                        Text("接受", fontSize = 12.sp)
                    }
                    OutlinedButton(
                        onClick = { onRespond?.invoke(dto, false) },
                        modifier = Modifier.height(28.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.TextBody),
                        contentPadding = PaddingValues(10.dp, 4.dp, 10.dp, 4.dp)
                    ) {
                        Text("拒绝", fontSize = 12.sp)
                    }
                }
            } else {
                // Entries without buttons show their resultLabel in that place.
                Text(dto.resultLabel, color = AppColors.TextHint, fontSize = 12.sp)
            }
        }
    }
}

// ── 销售排行部分 ─────────────────────────────────────────────────────────────────

@Composable
fun SalesRankRow(item: LeaderboardEntry) {
    // Draws one leaderboard row below the podium. The current user's row gets a tinted background,
    // badge and name colour, plus the (我) suffix.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (item.isMe) AppColors.PrimarySurface else AppColors.SurfaceMuted)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(if (item.isMe) AppColors.PrimaryContainer else AppColors.Divider),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    item.rank.toString(),
                    color = if (item.isMe) AppColors.PrimaryStrong else AppColors.TextMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                if (item.isMe) "${item.name}（我）" else item.name,
                color = if (item.isMe) AppColors.PrimaryStrong else AppColors.TextBody,
                fontSize = 14.sp,
                fontWeight = if (item.isMe) FontWeight.Medium else FontWeight.Normal
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // The main figure is amount, with paidAmount as a smaller second line; both go through
            // formatCurrency.
            Text(formatCurrency(item.amount), color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text("回款 ${formatCurrency(item.paidAmount)}", color = AppColors.TextHint, fontSize = 10.sp)
        }
    }
}

/**
 * Draws one podium place. First place gets a 56dp circle with a gradient and a ring; other places
 * get 40dp, tinted for the current user and plain otherwise.
 */
@Composable
fun SalesRankCard(item: LeaderboardEntry) {
    val isFirst = item.rank == 1
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val circleBackground = if (isFirst) {
            Modifier.background(Brush.linearGradient(listOf(AppColors.GradientStart, AppColors.PrimaryStrong)))
        } else if (item.isMe) {
            Modifier.background(AppColors.PrimaryContainer)
        } else {
            Modifier.background(AppColors.Border)
        }
        Box(
            Modifier
                .size(if (isFirst) 56.dp else 40.dp)
                .clip(CircleShape)
                .then(circleBackground)
                .then(if (isFirst) Modifier.border(4.dp, AppColors.PrimaryContainer, CircleShape) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // The circle shows the first character of the name, or ? when the name is empty.
            Text(
                item.name.firstOrNull()?.toString() ?: "?",
                color = if (isFirst) Color.White else if (item.isMe) AppColors.PrimaryStrong else AppColors.TextBody,
                fontSize = if (isFirst) 18.sp else 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(Modifier.height(6.dp))
        // For the current user the caption reads 我 plus the rank, so rank 2 gives "我 第2"; for
        // others it gives "第2名".
        Text(
            if (item.isMe) "我 第${item.rank}" else "第${item.rank}名",
            color = if (isFirst) AppColors.Primary else if (item.isMe) AppColors.PrimaryStrong else AppColors.TextBody,
            fontSize = if (isFirst) 14.sp else 12.sp,
            fontWeight = if (isFirst) FontWeight.SemiBold else FontWeight.Medium
        )
        // Amounts from 10000 up are divided by 1000 and rounded half up by Math.round: 12,345
        // gives ¥12k and 15,500 gives ¥16k. 9,999 stays in full as ¥9,999.
        Spacer(Modifier.height(2.dp))
        // 万元以上以千为单位缩写
        Text(
            if (item.amount >= 10000.0) "¥${Math.round(item.amount / 1000)}k" else formatCurrency(item.amount),
            color = AppColors.TextSecondary,
            fontSize = 10.sp
        )
    }
}

// ── 团队目标组件 ─────────────────────────────────────────────────────────────────

@Composable
fun TeamTargetSection(
    enabled: Boolean,
    period: Period,
    target: OptionalValue<List<TargetItemDto>>,
    isSubmitting: Boolean,
    onDismiss: () -> Unit,
    onAdd: () -> Unit,
    onDelete: (TargetItemDto) -> Unit
) {
    // Lists the period's targets in a dialog, and returning early when disabled removes it
    // entirely. Loading shows a spinner, an error its message, an empty result a placeholder, and
    // a success one row per target; any other result type draws nothing.
    if (!enabled) return
    // Outside taps and back are ignored while a request runs, and both buttons are disabled then.
    AlertDialog(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        confirmButton = {
            TextButton(onClick = onAdd, enabled = !isSubmitting) { Text("新增目标") }
        },
        modifier = Modifier.fillMaxWidth(),
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isSubmitting) { Text("关闭") }
        },
        title = { Text("${period.label} 目标") },
        text = {
            when (target) {
                is NoneResult -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(24.dp))
                }
                is ErrorResult -> Text(target.message, color = AppColors.Danger, fontSize = 12.sp)
                is EmptyResult -> Text("暂无目标", color = AppColors.TextHint, fontSize = 13.sp)
                is SuccessResult -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // isSubmitting is passed down so each row's delete button is disabled while a
                    // request runs.
                    target.data.forEach { TargetItemRow(it, isSubmitting, onDelete) }
                }
                else -> {}
            }
        }
    )
}

// ── 历史战绩组件 ─────────────────────────────────────────────────────────────────

@Composable
fun PerformanceHistorySection(state: PerformanceUiState) {
    // Shows past periods as rows of period, rank and amount inside one card, with a placeholder
    // when the list is empty.
    Column {
        Text("历史战绩", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                .background(AppColors.CardBackground)
        ) {
            state.history.forEachIndexed { index, record ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(record.period, color = AppColors.TextBody, fontSize = 14.sp)
                    Text(
                        "第 ${record.rank} 名 · ${formatCurrency(record.amount)}",
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Dividers go only between rows. With three records, dividers follow indices 0 and
                // 1, and none follows the last.
                if (index < state.history.lastIndex) {
                    HorizontalDivider(thickness = 1.dp, color = AppColors.Divider)
                }
            }
            // An empty history runs the loop zero times, so only this placeholder appears in the
            // card.
            if (state.history.isEmpty()) {
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text("暂无历史战绩", color = AppColors.TextHint, fontSize = 13.sp)
                }
            }
        }
    }
}

// ── KPI 组件 ─────────────────────────────────────────────────────────────────

@Composable
fun KpiSummarySection(state: PerformanceUiState) {
    // KPI values exist only when myStats is a SuccessResult. While loading or on error, every tile
    // shows zero values such as ¥0 and 0 单 rather than a spinner.
    val kpi = (state.myStats as? SuccessResult)?.data?.kpi
    // Six tiles are built on each recomposition. Amounts go through formatCurrency, counts get a
    // unit suffix, and a null sub omits the hint line in KpiTile.
    val list = listOf(
        KpiItem(t0.c_2.J(), "回款金额", formatCurrency(kpi?.paidAmount ?: 0.0), AppColors.Success, "不含定金"),
        KpiItem(t0.c_2.J(), "定金", formatCurrency(kpi?.depositAmount ?: 0.0), AppColors.Warning, "不计入业绩"),
        KpiItem(
            t0.c_2.J(), "待收尾款", formatCurrency(kpi?.finalPending ?: 0.0), AppColors.Danger,
            "本月已收尾款 " + formatCurrency(kpi?.finalReceived ?: 0.0)
        ),
        KpiItem(
            t0.h.c(), "报单数", "${kpi?.reportCount ?: 0} 单", AppColors.TextPrimary,
            "签单 ${kpi?.signCount ?: 0} 单"
        ),
        KpiItem(t0.k_2.d(), "客户数", "${kpi?.customerCount ?: 0} 人", AppColors.TextPrimary, null),
        KpiItem(T3.u_2.D(), "已完成", "${kpi?.completedCount ?: 0} 单", AppColors.Primary, null)
    )
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // chunked(2) pairs tiles into rows, so six items give three full rows. A trailing single
        // item would get an equal-weight Spacer, so it keeps half the width instead of stretching.
        list.chunked(2).forEach { pair ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                KpiTile(pair[0], Modifier.weight(1f))
                if (pair.size > 1) {
                    KpiTile(pair[1], Modifier.weight(1f))
                } else {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

// ── 销售排行部分 ─────────────────────────────────────────────────────────────────

@Composable
fun SalesRankingSection(state: PerformanceUiState) {
    Column {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("销售排行榜", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text("按签单业绩", color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                .background(AppColors.CardBackground)
                .padding(12.dp)
        ) {
            // Leaderboard states: NoneResult spins, ErrorResult shows its message, EmptyResult a
            // placeholder, and SuccessResult the podium plus remaining rows. Other result types
            // draw nothing.
            when (val ranking = state.leaderboard) {
                is NoneResult -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(24.dp))
                }
                is ErrorResult -> Text(
                    ranking.message,
                    modifier = Modifier.padding(16.dp),
                    color = AppColors.Danger,
                    fontSize = 12.sp
                )
                is EmptyResult -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text("暂无排行数据", color = AppColors.TextHint, fontSize = 13.sp)
                }
                is SuccessResult -> {
                    // The first three entries form the podium and the rest are listed below. The
                    // list is used in the order given, with no re-sort by rank.
                    val top = ranking.data.take(3)
                    val rest = ranking.data.drop(3)
                    // 领奖台顺序：第二名、第一名、第三名
                    val podium = ArrayList<LeaderboardEntry?>()
                    // Slots are filled so the podium stays centred. One entry gives [empty, 1st,
                    // empty], two give [2nd, 1st, empty] and three give [2nd, 1st, 3rd]. A success
                    // with no entries yields just two empty slots, since the middle slot is added
                    // only when top is non-empty.
                    podium.add(if (top.size >= 2) top[1] else null)
                    if (top.isNotEmpty()) {
                        podium.add(top[0])
                    }
                    podium.add(if (top.size >= 3) top[2] else null)
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Empty slots are 72dp boxes that keep the spacing. Bottom alignment lines
                        // up the larger first-place card with the smaller ones.
                        for (entry in podium) {
                            if (entry == null) {
                                Box(Modifier.width(72.dp))
                            } else {
                                SalesRankCard(entry)
                            }
                        }
                    }
                    // The divider and the list appear only when there are more than three entries.
                    if (rest.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        HorizontalDivider(thickness = 1.dp, color = AppColors.Divider)
                        Spacer(Modifier.height(12.dp))
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            rest.forEach { SalesRankRow(it) }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

// ── 销售用户选择 ─────────────────────────────────────────────────────────────────

@Composable
fun SalesUserDropdown(
    users: List<SalesUserDto>,
    selectedId: Int,
    onSelect: (Int) -> Unit
) {
    // A read-only field opens a menu of users. Only the open flag is held here; the chosen id goes
    // out through onSelect, and the shown selection comes back through selectedId.
    var expanded by remember { mutableStateOf(false) }
    val selected = users.firstOrNull { it.id == selectedId }
    // The display name prefers a non-blank real_name and falls back to username. With no user
    // matching selectedId, or with both names missing, it shows the 请选择 prompt.
    val name = selected?.let { it.real_name?.ifBlank { null } ?: it.username } ?: "请选择"
    Box {
        // With an empty list the field is disabled and its click handler is off, so the menu
        // cannot open.
        OutlinedTextField(
            value = name,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = users.isNotEmpty()) { expanded = true },
            enabled = users.isNotEmpty(),
            readOnly = true,
            trailingIcon = {
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 180f else 0f)
                )
            },
            singleLine = true
        )
        // The menu is anchored to the enclosing Box. Picking a user reports the id and closes the
        // menu, and the current selection is shown in semibold.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            users.forEach { user ->
                DropdownMenuItem(
                    text = {
                        Text(
                            user.real_name?.ifBlank { null } ?: user.username ?: "",
                            fontWeight = if (user.id == selectedId) FontWeight.SemiBold else FontWeight.Normal
                        )
                    },
                    onClick = {
                        onSelect(user.id)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Same picker as SalesUserDropdown, but it takes a modifier for its Box and has two prompts: one
 * for an empty list and one for users with no match. SalesFilterPanel uses it with 0 as the
 * no-selection id.
 */
@Composable
fun SalesUserSelector(
    users: List<SalesUserDto>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    val selected = users.firstOrNull { it.id == selectedId }
    // With selectedId 0 and three users nothing matches, so the field shows 请选择销售. An empty list
    // shows 暂无可选销售 and disables the field.
    val name = selected?.let { it.real_name?.ifBlank { null } ?: it.username }
        ?: if (users.isEmpty()) "暂无可选销售" else "请选择销售"
    Box(modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = name,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = users.isNotEmpty()) { expanded = true },
            enabled = users.isNotEmpty(),
            readOnly = true,
            trailingIcon = {
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 180f else 0f)
                )
            },
            singleLine = true
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            users.forEach { user ->
                DropdownMenuItem(
                    text = {
                        Text(
                            user.real_name?.ifBlank { null } ?: user.username ?: "",
                            fontWeight = if (user.id == selectedId) FontWeight.SemiBold else FontWeight.Normal
                        )
                    },
                    onClick = {
                        onSelect(user.id)
                        expanded = false
                    }
                )
            }
        }
    }
}

// ── 我的排名与缺口组件 ─────────────────────────────────────────────────────────

@Composable
fun MyRankingSection(
    state: PerformanceUiState,
    onSelect: () -> Unit
) {
    // Rank data comes only from a successful myStats; otherwise current and total default to 0.
    val stats = (state.myStats as? SuccessResult)?.data
    val current = stats?.ranking?.current ?: 0
    val total = stats?.ranking?.total ?: 0
    val gapDto = stats?.nextRankGap
    // The gap line appears only when the rank is below first and a next-rank gap exists. For
    // example, current 3 with gap name A and amountGap 2500 shows "距 A 还差 ¥2,500"; every other
    // case shows the rank-first text.
    val gap = if (current > 1 && gapDto != null) {
        "距 ${gapDto.name} 还差 ${formatCurrency(gapDto.amountGap)}"
    } else "当前排名第一"
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .background(AppColors.CardBackground)
            .padding(12.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("我的排名", color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text("共 $total 人", color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(AppColors.PrimaryContainer),
                contentAlignment = Alignment.Center
            ) {
                Text("$current", color = AppColors.Primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text("第 $current 名", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(2.dp))
                Text(
                    gap,
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The PK button checks neither rank nor stats. It only calls onSelect, which the
            // dashboard uses to open the create-PK dialog.
            Button(
                onClick = onSelect,
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)
            ) {
                Text("发起 PK", fontSize = 12.sp)
            }
        }
    }
}

// ── 目标完成度 ─────────────────────────────────────────────────────────────────

@Composable
fun TargetProgressSection(state: PerformanceUiState) {
    // Progress uses kpi.totalAmount from a successful myStats, else 0. The target comes from
    // state.targetAmount, and any value at or below 0 counts as no target.
    val amount = (state.myStats as? SuccessResult)?.data?.kpi?.totalAmount ?: 0.0
    val target = state.targetAmount
    val hasTarget = target > 0.0
    // Percent is truncated, then clamped. 45,000 of 60,000 gives 75, and 40,000 of 60,000 gives
    // 66.67, truncated to 66. 90,000 of 60,000 gives 150, clamped to 100. Without a target the
    // division is skipped.
    val percent = if (hasTarget) ((amount / target) * 100).toInt().coerceIn(0, 100) else 0
    // Remaining never goes negative, so passing the target shows 还差 ¥0.
    val remaining = if (hasTarget) (target - amount).coerceAtLeast(0.0) else 0.0
    val periodLabel = state.period.label
    // Only the title wording changes for team view; the figure is the same totalAmount field
    // either way.
    val title = periodLabel + if (state.isTeamView) " 团队签单业绩" else " 签单业绩"
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(AppColors.Primary, AppColors.PrimaryDark)))
            .padding(16.dp)
    ) {
        Column {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column {
                    Text(title, color = AppColors.PrimaryContainer, fontSize = 12.sp)
                    Spacer(Modifier.height(4.dp))
                    Text(formatCurrency(amount), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "合同审核通过且首付款到账后计入",
                        color = AppColors.PrimaryContainer.copy(alpha = 0.85f),
                        fontSize = 10.sp
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("目标完成度", color = AppColors.PrimaryContainer, fontSize = 12.sp)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        if (hasTarget) "$percent%" else "未设置",
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White.copy(alpha = 0.2f))
            ) {
                // The fill is drawn only when a target exists. fillMaxWidth(percent / 100f) turns
                // 75 into three quarters of the track, and 0 leaves the track empty.
                if (hasTarget) {
                    Box(
                        Modifier
                            .fillMaxWidth(percent / 100f)
                            .height(8.dp)
                            .clip(RoundedCornerShape(50))
                            .background(Color.White)
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // Without a target, the footer asks the user to contact a manager and names the
            // current period label.
            Text(
                if (hasTarget) "目标 ${formatCurrency(target)} · 还差 ${formatCurrency(remaining)}"
                else "未设置目标，请联系主管设置 $periodLabel 目标",
                color = AppColors.PrimaryContainer,
                fontSize = 12.sp
            )
        }
    }
}

// ── 周期选择 ─────────────────────────────────────────────────────────────────

@Composable
fun SignTypeSelector(
    options: List<Period>,
    selected: Period,
    onSelect: (Period) -> Unit
) {
    // A read-only field opens a menu of the given periods. Only the open flag is held here, and
    // the chosen Period goes to onSelect. Unlike the user pickers, it is never disabled, even with
    // an empty options list.
    var expanded by remember { mutableStateOf(false) }
    Box {
        OutlinedTextField(
            value = selected.label,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = true },
            readOnly = true,
            trailingIcon = {
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 180f else 0f)
                )
            },
            singleLine = true
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label) },
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

@Composable
fun PeriodSelector(selected: Period, onSelect: (Period) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(AppColors.CardBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One chip is drawn per Period constant in declaration order. Tapping the chip that is
        // already selected still calls onSelect.
        for (option in Period.values()) {
            val isSelected = selected == option
            Box(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (isSelected) AppColors.Primary else AppColors.Divider)
                    .clickable { onSelect(option) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    option.label,
                    color = if (isSelected) Color.White else AppColors.TextMuted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

// ── 数据范围筛选 ─────────────────────────────────────────────────────────────────

@Composable
fun DataScopeSelector(selected: DataScope, onSelect: (DataScope) -> Unit) {
    // Uses the same chip pattern as PeriodSelector for each DataScope constant, after a fixed
    // label; the dashboard routes the choice to the view model through the handler it builds.
    Row(
        Modifier
            .fillMaxWidth()
            .background(AppColors.SurfaceMuted)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("数据范围", color = AppColors.TextSecondary, fontSize = 12.sp)
        for (option in DataScope.values()) {
            val isSelected = selected == option
            Box(
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (isSelected) AppColors.Primary else AppColors.Divider)
                    .clickable { onSelect(option) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    option.label,
                    color = if (isSelected) Color.White else AppColors.TextMuted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

// ── PK 挑战列表 ─────────────────────────────────────────────────────────────────

@Composable
fun PkChallengeSection(state: PerformanceUiState, onRespond: (PkEntry, Boolean) -> Unit) {
    Column {
        Text("PK 挑战", color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        // PK list states: NoneResult shows a spinner card and ErrorResult its message. EmptyResult
        // and a SuccessResult with no items share one placeholder card.
        when (val pk = state.pkList) {
            is NoneResult -> Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                    .background(AppColors.CardBackground)
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(Modifier.size(24.dp))
            }
            is ErrorResult -> Text(
                pk.message,
                modifier = Modifier.padding(16.dp),
                color = AppColors.Danger,
                fontSize = 12.sp
            )
            is EmptyResult, is SuccessResult -> {
                // Only a SuccessResult carries data. EmptyResult maps to an empty list here and
                // lands in the placeholder branch.
                val list = (pk as? SuccessResult)?.data ?: emptyList()
                if (list.isEmpty()) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
                            .background(AppColors.CardBackground)
                            .padding(vertical = 32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("暂无 PK 挑战", color = AppColors.TextHint, fontSize = 13.sp)
                    }
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // 待回应的挑战排在前面，只有它们可以操作
                        val pending = list.filter { it.status == "pending" }
                        // filter keeps the original order inside each group. Statuses [accepted,
                        // pending, rejected, pending] come out as pending, pending, accepted,
                        // rejected.
                        val others = list.filter { it.status != "pending" }
                        pending.forEach { OrderCard(it, onRespond) }
                        // Non-pending cards get null, so they show resultLabel instead of buttons.
                        others.forEach { OrderCard(it, null) }
                    }
                }
            }
            else -> {}
        }
    }
}

// ── 目标条目 ─────────────────────────────────────────────────────────────────

@Composable
fun TargetItemRow(dto: TargetItemDto, submitting: Boolean, onDelete: (TargetItemDto) -> Unit) {
    // The confirm flag is local to each row, so opening one row's confirmation leaves the others
    // closed.
    val showConfirm = remember { mutableStateOf(false) }
    // A missing or blank user_name falls back to the id, so user_id 17 gives 用户 #17.
    val userName = dto.user_name?.ifBlank { null } ?: "用户 #${dto.user_id}"
    // Maps role codes to the same labels as roleLabel, but also accepts null, which becomes an
    // empty string so the title omits the role.
    val role = when (dto.user_role) {
        "sales_manager" -> "销售主管"
        "admin"         -> "管理员"
        "sales"         -> "销售"
        "deputy_admin"  -> "副管理员"
        else            -> dto.user_role ?: ""
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.SurfaceMuted)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            val title = buildString {
                append(userName)
                // The separator is added only when there is a role, so the title reads either
                // "name · role" or just the name.
                if (!role.isBlank()) {
                    append(" · $role")
                }
            }
            Text(
                title,
                color = AppColors.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(2.dp))
            Text(
                "${dto.period} · ${formatCurrency(dto.target_amount)}",
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }
        Spacer(Modifier.width(8.dp))
        // Deleting needs a second confirmation. The icon only opens the dialog and is disabled
        // while a request runs.
        IconButton(
            onClick = { showConfirm.value = true },
            modifier = Modifier.size(28.dp),
            enabled = !submitting
        ) {
            Icon(Icons.Default.Delete, contentDescription = null, tint = AppColors.Danger)
        }
    }
    // Confirm hides the dialog before calling onDelete, so the dialog closes without waiting for
    // the delete's outcome. Cancel and outside taps only hide it.
    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    onDelete(dto)
                }) {
                    Text("删除", color = AppColors.Danger)
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm.value = false }) { Text("取消") }
            },
            title = { Text("删除目标") },
            text = { Text("确定删除 $userName 的 ${dto.period} 目标吗？") }
        )
    }
}

// ── 团队汇总提示 ─────────────────────────────────────────────────────────────────

@Composable
fun TeamSummaryBanner() {
    // A fixed banner with no inputs; the dashboard shows it only to managers in team view.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Brush.linearGradient(listOf(AppColors.PrimarySurface, AppColors.PrimaryContainer)))
            .border(1.dp, AppColors.PrimaryContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(t0.k_2.d(), contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.Primary)
        Spacer(Modifier.width(8.dp))
        Text("团队汇总数据", color = AppColors.PrimaryDark, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.width(8.dp))
        Text("统计包含团队全部销售", color = AppColors.TextSecondary, fontSize = 12.sp)
    }
}

/**
 * Maps the four known role codes to display labels and returns any other code unchanged, so
 * "finance" stays "finance".
 */
fun roleLabel(role: String): String = when (role) {
    "sales_manager" -> "销售主管"
    "admin"         -> "管理员"
    "sales"         -> "销售"
    "deputy_admin"  -> "副管理员"
    else            -> role
}

/**
 * Formats with grouping separators and no decimals. Java's Formatter rounds half up, so
 * 1,234,567.5 gives ¥1,234,568 and 0.4 gives ¥0. The separator follows the default locale, and
 * negatives print as ¥-500.
 */
fun formatCurrency(amount: Double): String {
    return "¥" + String.format("%,.0f", amount)
}
