/*
 * Builds the Compose screens and card wrappers for the daily-report detail, customer-analysis and
 * reimbursement pages, plus a companion of static helpers for number and color formatting, HTTP
 * header checks, file copying, text-layout lookups and node-tree searches. Many card composables
 * wrap a matching ...Content composable in the same rounded, bordered Surface, so a card's frame
 * is set here and its inside elsewhere. Each screen reads its view-model flows with
 * collectAsState, starts loading in a LaunchedEffect(Unit), and keeps sheet and dialog visibility
 * in local remembered state. The companion helpers share no state except the lazily filled
 * clearIcon cache; buildHeaders depends on checkHeaderName and checkHeaderValue, and the binary
 * searches expect lines sorted by the field they compare.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.report.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.StrictMode
import android.text.Layout
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.lambda.ClientAnalysisScreenRestart
import app.lambda.DailyReportScreenRestart
import app.lambda.screenInRestartGroup
import app.lambda.ReimbursementScreenRestart
import app.lambda.ScreenBodyCalls
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.get
import app.report.cost.ActionResultDialog
import app.report.cost.CostColors
import app.report.cost.DetailPageScaffold
import app.report.cost.ReimbursementConfirmButton
import app.report.cost.ReimbursementConfirmText
import app.report.cost.ReimbursementConfirmTitle
import app.report.cost.ReimbursementContent
import app.report.cost.ReimbursementDismissButton
import app.report.cost.ReimbursementHeaderActions
import app.report.cost.ReimbursementSheetContent
import app.report.cost.ReimbursementViewModel
import app.report.cost.ChipButtonContent
import app.report.customer.CallStatusCardContent
import app.report.customer.ClientAnalysisContent
import app.report.customer.ClientAnalysisSummaryContent
import app.report.customer.ClientAnalysisTopBar
import app.report.customer.ClientAnalysisUiState
import app.report.customer.ClientAnalysisViewModel
import app.report.customer.DistributionCardContent
import app.report.customer.FollowUpEfficiencyContent
import app.report.customer.FunnelChartContent
import app.report.customer.IntentLevelChartContent
import app.report.customer.KpiItem
import app.report.customer.KpiTileContent
import app.report.customer.LabelCaptionContent
import app.report.customer.SourceBarChartContent
import app.report.customer.SourceChartContent
import app.report.customer.SummaryListCardContent
import app.report.daily.DailyReportDetailViewModel
import app.dailyreport.DailyReportWriteUi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.dailyreport.SendPendingCoroutine
import app.dailyreport.SubmitReportCoroutine
import app.report.daily.ReportDetailContent
import app.report.daily.ReportDetailTopBar
import app.report.daily.StepperBadgeLabel
import app.report.daily.clearMessages
import app.report.daily.errorMessage
import app.report.daily.loadReport
import app.report.daily.reportDate
import app.report.daily.toastMessage
import app.report.daily.uiState
import app.report.style.ReportColors
import app.location.IdentityType
import app.location.LocationPermissions
import app.location.UserSession
import app.ui.theme.ThemeColors
import com.brisatra.app.data.remote.api.CallStatusDto
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.CustomerAnalysisKpi
import com.brisatra.app.data.remote.api.DailyReportCommentDto
import com.brisatra.app.data.remote.api.FollowUpEfficiencyDto
import com.brisatra.app.data.remote.api.FunnelDto
import com.brisatra.app.data.remote.api.IntentLevelItem
import com.brisatra.app.data.remote.api.SourceItem
import com.brisatra.app.data.remote.api.StageDetailItem
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs

/**
 * Puts SummaryListCardContent inside the shared card frame: 12 dp corners, CardBackground fill and
 * a 1 dp CardBorder outline. The list's element type is not checked here.
 */
@Composable
fun SummaryListCard(list: List<*>) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        SummaryListCardContent(list)
    }
}

/**
 * Intercepts system back presses while enabled is true and routes them to onBack. Throws
 * IllegalStateException when no LocalOnBackPressedDispatcherOwner is provided.
 */
@Composable
fun BackHandlerEffect(enabled: Boolean, onBack: () -> Unit) {
    // rememberUpdatedState lets the one remembered callback call the newest onBack, so a new
    // lambda on recomposition does not force the callback to be registered again.
    val currentOnBack by rememberUpdatedState(onBack)
    // The callback is created once, with the enabled value from the first composition; later
    // values arrive through the SideEffect below.
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // SideEffect runs after every successful composition, so toggling enabled updates the live
    // callback instead of building a new one.
    SideEffect { backCallback.isEnabled = enabled }
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner and backDispatcher: if either changes, onDispose removes the old
    // registration and the effect adds the callback to the new pair. Registering with a
    // LifecycleOwner makes the dispatcher treat the callback as active only while that lifecycle
    // is at least STARTED.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose { backCallback.remove() }
    }
}

/**
 * Passes everything straight to BoxWithConstraints; the only difference is that modifier has no
 * default here.
 */
@Composable
fun ConstraintsBox(
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content)
}

/**
 * Lists comments newest-to-oldest in whatever order the caller gives, each with an avatar letter,
 * author, role label, trimmed time and optional delete button.
 */
@Composable
fun CommentList(
    comments: List<DailyReportCommentDto>,
    canDelete: Boolean,
    currentUserId: Int = 0,
    onDelete: (DailyReportCommentDto) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The header is fixed escaped text around comments.size, so an empty list still shows a
        // header with 0 and no rows.
        Text(
            "\u8bc4\u8bba\uff08" + comments.size + "\uff09",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        for (comment in comments) {
            Row {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar shows the first character of user_name; a null name gives "?",
                    // while an empty name gives empty text.
                    Text(
                        (comment.user_name ?: "?").take(1),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(comment.user_name ?: "", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.width(6.dp))
                        // Four known role codes map to fixed labels; any other non-null role is
                        // shown as it stands, and a null role shows nothing.
                        val roleLabel = when (comment.user_role) {
                            "sales_manager" -> "\u9500\u552e\u4e3b\u7ba1"
                            "admin" -> "\u7ba1\u7406\u5458"
                            "sales" -> "\u9500\u552e"
                            "deputy_admin" -> "\u526f\u7ba1\u7406\u5458"
                            else -> comment.user_role ?: ""
                        }
                        Text(roleLabel, color = MaterialTheme.colorScheme.primary, fontSize = 11.sp)
                        Spacer(Modifier.width(6.dp))
                        // Shortens an ISO timestamp in three steps: "YYYY-MM-DDThh:mm:ss" becomes
                        // "YYYY-MM-DD hh:mm:ss", take(16) gives "YYYY-MM-DD hh:mm", and drop(5)
                        // gives "MM-DD hh:mm". Shorter strings are simply cut further; null shows
                        // nothing.
                        Text(
                            comment.created_at?.replace('T', ' ')?.take(16)?.drop(5) ?: "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp
                        )
                        // The delete button appears only when canDelete is true and the comment's
                        // user_id equals currentUserId. With the default of 0, only comments whose
                        // user_id is 0 match.
                        if (canDelete && comment.user_id == currentUserId) {
                            // The weighted Spacer takes the free width, pushing the delete button
                            // to the end of the row.
                            Spacer(Modifier.weight(1f))
                            IconButton(onClick = { onDelete(comment) }, modifier = Modifier.size(24.dp)) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    }
                    Text(comment.content, fontSize = 13.sp, lineHeight = 18.sp)
                }
            }
        }
    }
}

/**
 * Collects the analysis state once and passes the State object down, so ClientAnalysisContent
 * reads the latest value itself during its own composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@NonRestartableComposable
fun ClientAnalysisScreen(
    navController: NavHostController,
    viewModel: ClientAnalysisViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val isRefreshing = uiState.value.isRefreshing
    // Pull-to-refresh reflects isRefreshing from the current state, and a pull calls
    // viewModel.refresh(); the indicator clears only when the view model reports isRefreshing
    // false.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh() })
    Scaffold(
        topBar = { ClientAnalysisTopBar(navController) },
        containerColor = ReportColors.PageBackground
    ) { padding ->
        ClientAnalysisContent(padding, pullRefreshState, uiState, viewModel, navController, isRefreshing)
    }
}

@Composable
@NonRestartableComposable
fun ReportDetailScreen(
    navController: NavHostController,
    viewModel: DailyReportDetailViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so the report loads once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadReport() }
    // Keyed on the message text. showSnackbar suspends until the snackbar is dismissed or times
    // out, and only then does clearMessages run. Clearing the message lets the same text trigger
    // the snackbar again later.
    LaunchedEffect(uiState.value.errorMessage) {
        uiState.value.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessages()
        }
    }
    LaunchedEffect(uiState.value.toastMessage, SendPendingCoroutine(uiState as MutableState<DailyReportWriteUi>, snackbarHostState, null) as suspend CoroutineScope.() -> Unit)
    // Once submitted, the screen says so and clears the save flag.
    LaunchedEffect(uiState.value.submitted, SubmitReportCoroutine(snackbarHostState, viewModel, uiState as MutableState<DailyReportWriteUi>, null) as suspend CoroutineScope.() -> Unit)
    // dateTitle is recomputed only when reportDate changes.
    val dateTitle = remember(uiState.value.reportDate) {
        runCatching {
            // LocalDate.parse expects an ISO yyyy-MM-dd string; a parse failure, or a null date,
            // is caught by runCatching and the raw reportDate text is shown instead.
            val date = LocalDate.parse(uiState.value.reportDate)
            // The weekday labels are indexed by the ISO dayOfWeek value minus one, so Monday (1)
            // picks index 0 and Sunday (7) picks index 6.
            val weekday = arrayOf(
                "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db",
                "\u5468\u4e94", "\u5468\u516d", "\u5468\u65e5"
            )[date.dayOfWeek.value - 1]
            // M and d print month and day without leading zeros, with escaped literal text between
            // and after them, and the weekday label is appended after a space.
            date.format(DateTimeFormatter.ofPattern("M\u6708d\u65e5")) + " " + weekday
        }.getOrElse { uiState.value.reportDate }
    }
    Scaffold(
        topBar = { ReportDetailTopBar(navController, dateTitle) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        ReportDetailContent(padding, uiState, viewModel)
    }
}

@Composable
fun DialogHost(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties, content = content)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@NonRestartableComposable
fun ReimbursementScreen(
    navController: NavHostController,
    viewModel: ReimbursementViewModel = hiltViewModel()
) {
    // Five view-model flows are collected here and passed down as State objects, so child
    // composables read fresh values without this function recomposing for them.
    val status = viewModel.status.collectAsState()
    val dateRange = viewModel.dateRange.collectAsState()
    val list = viewModel.list.collectAsState()
    val summary = viewModel.detail.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val context = LocalContext.current
    // Three pieces of local UI state drive the overlays: a non-null selectedRecord opens the
    // bottom sheet, a non-null confirmAction opens the confirm dialog and passes its Boolean to
    // it, and a non-null actionResult shows the result dialog. They use remember, not
    // rememberSaveable, so they reset on a configuration change.
    val selectedRecord = remember { mutableStateOf<CostRecordDto?>(null) }
    val confirmAction = remember { mutableStateOf<Boolean?>(null) }
    val actionResult = remember { mutableStateOf<Pair<Boolean, String>?>(null) }
    // Loads once when the screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadData() }
    DetailPageScaffold(
        title = "\u62a5\u9500\u6838\u9500",
        subtitle = "\u57ab\u4ed8\u62a5\u9500\u53f0\u8d26 \u00b7 \u6838\u9500\u6253\u6b3e\u4e0e\u64a4\u9500",
        onBack = { navController.popBackStack() },
        actions = { ReimbursementHeaderActions() },
        content = { ReimbursementContent(summary, status, viewModel, dateRange, list, selectedRecord) }
    )
    // Reading the state into a local lets the null check smart-cast record for the sheet.
    val record = selectedRecord.value
    if (record != null) {
        // The reimbursed flag depends only on reimbursed_at being non-null.
        val isReimbursed = record.reimbursed_at != null
        // Dismissing the sheet clears selectedRecord, and that removes the sheet on the next
        // composition.
        ModalBottomSheet(
            onDismissRequest = { selectedRecord.value = null },
            containerColor = CostColors.SheetBackground
        ) {
            ReimbursementSheetContent(record, isReimbursed, actionResult, loading, confirmAction)
        }
    }
    val confirm = confirmAction.value
    if (confirm != null) {
        // confirmRecord is read when the dialog composes and can be null if selectedRecord was
        // cleared while confirmAction stayed set; the confirm button and text then receive null.
        val confirmRecord = selectedRecord.value
        AlertDialog(
            onDismissRequest = { confirmAction.value = null },
            confirmButton = {
                ReimbursementConfirmButton(confirmRecord, viewModel, confirm, confirmAction, context, selectedRecord)
            },
            dismissButton = { ReimbursementDismissButton(confirmAction) },
            title = { ReimbursementConfirmTitle(confirm) },
            text = { ReimbursementConfirmText(confirm, confirmRecord) }
        )
    }
    // Called on every composition with the current value, null included; dismissing sets
    // actionResult back to null.
    ActionResultDialog(actionResult.value, onDismiss = { actionResult.value = null })
}

/**
 * clickable is appended to the caller's modifier, so caller settings such as weight come first and
 * the whole card, border included, takes taps.
 */
@Composable
fun KpiTile(item: KpiItem, modifier: Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        KpiTileContent(item)
    }
}

/**
 * Remembers a holder through rememberSaveable in the registry that is current here, using a custom
 * Saver, and keys it on that registry, so a different registry creates a new holder. The holder
 * then replaces LocalSaveableStateRegistry for content, so rememberSaveable calls inside content
 * go through it, and content also receives it directly.
 */
@Composable
fun ProvideLocalContent(content: @Composable (j0.M_2) -> Unit) {
    val currentRegistry = LocalSaveableStateRegistry.current
    @Suppress("UNCHECKED_CAST")
    val holder = rememberSaveable(
        currentRegistry,
        saver = Saver(
            save = j0.L_2.c as SaverScope.(j0.M_2) -> Any?,
            restore = j0.K_2(currentRegistry, 1) as (Any) -> j0.M_2?
        ),
        init = c1.g_2(13, currentRegistry) as () -> j0.M_2
    )
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content(holder)
    }
}

/**
 * Starts from the enclosing MaterialTheme's color scheme and overrides only the listed slots;
 * every slot not named keeps the outer value. Typography and shapes come from the enclosing theme
 * through MaterialTheme's defaults.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    MaterialTheme(
        colorScheme = colorScheme.copy(
            primary = ThemeColors.Primary,
            onPrimary = Color.White,
            primaryContainer = ThemeColors.PrimaryContainer,
            secondary = ThemeColors.Secondary,
            tertiary = ThemeColors.Tertiary,
            background = ThemeColors.Background,
            surface = ThemeColors.Surface,
            surfaceVariant = ThemeColors.Background,
            surfaceTint = ThemeColors.Tertiary,
            inverseSurface = ThemeColors.InverseSurface,
            error = ThemeColors.Error,
            onError = Color.White
        ),
        content = content
    )
}

@Composable
fun LabeledValueCard(label: String, value: String, valueColor: Color, background: Color, modifier: Modifier) {
    // clip comes before background so the fill follows the rounded corners; the value is drawn
    // above its label.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(value, color = valueColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(label, color = ReportColors.SecondaryText, fontSize = 10.sp)
    }
}

@Composable
fun CallStatusCard(dto: CallStatusDto) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        CallStatusCardContent(dto)
    }
}

/**
 * Stateless stepper: the buttons report count - 1 or count + 1 through onCountChange, and the
 * caller must store the value and pass it back as count.
 */
@Composable
fun CountStepperRow(label: String, count: Int, showBadge: Boolean, onCountChange: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, modifier = Modifier.weight(1f), fontSize = 14.sp)
        // The optional badge sits between the label and the minus button, followed by an 8 dp gap.
        if (showBadge) {
            Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
                StepperBadgeLabel()
            }
            Spacer(Modifier.width(8.dp))
        }
        // Disabled when count is 0 or less, so the minus button cannot report a negative value
        // from 0.
        FilledTonalIconButton(
            onClick = { onCountChange(count - 1) },
            modifier = Modifier.size(34.dp),
            enabled = count > 0,
            shape = CircleShape
        ) {
            Icon(Icons.Filled.Remove, contentDescription = null)
        }
        Text(
            count.toString(),
            modifier = Modifier.width(44.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The plus button has no upper bound; at Int.MAX_VALUE, count + 1 wraps to Int.MIN_VALUE.
        FilledTonalIconButton(
            onClick = { onCountChange(count + 1) },
            modifier = Modifier.size(34.dp),
            shape = CircleShape
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }
}

@Composable
fun DialogContentLayout(modifier: Modifier, content: @Composable () -> Unit) {
    // A custom Layout that uses the fixed measure policy F1.g_2.b for its children; modifier
    // applies to the layout node itself.
    Layout(content = content, modifier = modifier, measurePolicy = F1.g_2.b)
}

@Composable
fun LabelCaption(text: String, hint: String, modifier: Modifier) {
    // Uses 8 dp corners on PageBackground, unlike the 12 dp report cards.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = ReportColors.PageBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        // LabelCaptionContent takes hint first and text second, the reverse of this function's
        // parameter order.
        LabelCaptionContent(hint, text)
    }
}

@Composable
fun ClientAnalysisSummaryCard(state: ClientAnalysisUiState, viewModel: ClientAnalysisViewModel) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        // The view model is passed down so the summary content can call it directly.
        ClientAnalysisSummaryContent(state, viewModel)
    }
}

@Composable
fun ToggleTag(text: String, selected: Boolean, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // circle. Padding is applied after clickable, so the padded area is tappable too.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (selected) ReportColors.Primary else ReportColors.ChipBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // Colors and weight change with selected; long text stays on one line and ends with an
        // ellipsis.
        Text(
            text,
            color = if (selected) Color.White else ReportColors.SecondaryText,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun FollowUpEfficiencyCard(data: FollowUpEfficiencyDto) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        FollowUpEfficiencyContent(data)
    }
}

@Composable
fun FunnelChart(
    funnel: FunnelDto,
    stageDetail: List<StageDetailItem>,
    label: String,
    onCustomerClick: (Int) -> Unit,
    onStageClick: (String) -> Unit
) {
    // Maps each stage name to its customer list. If two entries share a name, the later one wins;
    // stages missing from stageDetail have no entry.
    val customersByStage = stageDetail.associate { it.name to it.customers }
    // The largest stage count, floored at 1: counts 40, 25 and 10 give 40, while an empty or
    // all-zero funnel gives 1, so maxCount handed to the content is never 0.
    val maxCount = (funnel.items.maxOfOrNull { it.count } ?: 0).coerceAtLeast(1)
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        FunnelChartContent(funnel, customersByStage, maxCount, onStageClick, onCustomerClick)
    }
}

@Composable
fun IntentLevelChart(data: List<IntentLevelItem>, onCustomerClick: (Int) -> Unit) {
    // Sums the counts: 3, 5 and 2 give 10. An empty list sums to 0, and safeTotal lifts that to 1,
    // so the value passed on is never 0.
    var total = 0
    for (item in data) {
        total += item.count
    }
    val safeTotal = total.coerceAtLeast(1)
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        IntentLevelChartContent(data, safeTotal, onCustomerClick)
    }
}

@Composable
fun CustomerKpiRow(kpi: CustomerAnalysisKpi?, onItemClick: (String?, String?) -> Unit) {
    // Builds four tiles in a fixed order. A null kpi shows "0" on every tile; the values are
    // turned to text here.
    val items = listOf(
        KpiItem(
            "\u65b0\u5efa\u5ba2\u6237", (kpi?.created ?: 0).toString(), t0.e_2.h(),
            ReportColors.CreatedTint, ReportColors.Primary, "new"
        ),
        KpiItem(
            "\u5df2\u5206\u914d", (kpi?.assigned ?: 0).toString(), Icons.Filled.GroupAdd,
            ReportColors.AssignedTint, ReportColors.AssignedBackground, "assigned"
        ),
        KpiItem(
            "\u5df2\u8ddf\u8fdb", (kpi?.followed ?: 0).toString(), Icons.Filled.Message,
            ReportColors.FollowedTint, ReportColors.FollowedBackground, "followed"
        ),
        KpiItem(
            "\u672a\u53ca\u65f6\u8ddf\u8fdb", (kpi?.overdue ?: 0).toString(), t0.j_2.l(),
            ReportColors.OverdueTint, ReportColors.OverdueBackground, dateRange = "week7"
        )
    )
    // A 2x2 grid where equal weights give each tile half the row less the 8 dp gap. Each click
    // forwards the status and dateRange of its own KpiItem.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            KpiTile(items[0], Modifier.weight(1f)) { onItemClick(items[0].status, items[0].dateRange) }
            KpiTile(items[1], Modifier.weight(1f)) { onItemClick(items[1].status, items[1].dateRange) }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            KpiTile(items[2], Modifier.weight(1f)) { onItemClick(items[2].status, items[2].dateRange) }
            KpiTile(items[3], Modifier.weight(1f)) { onItemClick(items[3].status, items[3].dateRange) }
        }
    }
}

@Composable
fun ChipButton(text: String, selected: Boolean, onClick: () -> Unit) {
    // A 999 dp radius exceeds any chip height, so the corners are fully round. A selected chip has
    // no border; an unselected one gets a 1 dp outline.
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = if (selected) CostColors.Selected else CostColors.SheetBackground,
        border = if (selected) null else BorderStroke(1.dp, CostColors.Border)
    ) {
        ChipButtonContent(selected, onClick, text)
    }
}

@Composable
fun OptionalSubtitle(text: String, subtitle: String?) {
    // Emits nothing when subtitle is null, empty or only whitespace; past this line, subtitle
    // smart-casts to String.
    if (subtitle.isNullOrBlank()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        // The label column is fixed at 72 dp and the value takes the rest of the row.
        Text(text, modifier = Modifier.width(72.dp), color = CostColors.LabelText, fontSize = 12.sp)
        Text(subtitle, modifier = Modifier.weight(1f), color = CostColors.ValueText, fontSize = 12.5.sp)
    }
}

@Composable
fun SourceChart(
    list: List<SourceItem>,
    isBarChart: Boolean,
    funnelCount: Int?,
    onItemClick: (SourceItem) -> Unit
) {
    // isBarChart and funnelCount pass through unchanged; this wrapper only adds the card frame.
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        SourceChartContent(list, isBarChart, funnelCount, onItemClick)
    }
}

@Composable
fun DistributionCard(list: List<SourceItem>, onSourceClick: (SourceItem) -> Unit) {
    // The largest source count, floored at 1: counts 7 and 3 give 7, and an empty list gives 1.
    val maxCount = (list.maxOfOrNull { it.count } ?: 0).coerceAtLeast(1)
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        DistributionCardContent(list, maxCount, onSourceClick)
    }
}

@Composable
fun SourceBarChart(list: List<SourceItem>, onItemClick: (SourceItem) -> Unit) {
    // Card frame around SourceBarChartContent, with no changes to the list.
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = ReportColors.CardBackground,
        border = BorderStroke(1.dp, ReportColors.CardBorder)
    ) {
        SourceBarChartContent(list, onItemClick)
    }
}

abstract class ReportUiHelpers {

    abstract fun accepts(item: h1.h): Boolean

    abstract fun resolve(item: h1.h): Any?

    abstract fun applyOffset(target: N4.u_2, dx: Float, dy: Float)

    companion object {
        @JvmField
        var cachedIconA: ImageVector? = null

        @JvmField
        var cachedIconB: ImageVector? = null

        // Cache filled by getClearIcon on its first call. As a public static field, anything that
        // assigns it changes what later getClearIcon calls return.
        @JvmField
        var clearIcon: ImageVector? = null

        // Values of 10000 or more are divided by 10000 and printed with one decimal plus a unit
        // suffix: 25000 gives "2.5" with the suffix. Smaller values print with no decimals, so
        // 9999 gives "9999", but 9999.6 rounds to "10000" because the test uses the unrounded
        // value. Negative values always take the second branch. format uses the default locale, so
        // the decimal separator can differ.
        @JvmStatic
        fun formatWan(value: Double): String {
            return if (value >= 10000) "%.1f\u4e07".format(value / 10000) else "%.0f".format(value)
        }

        @JvmStatic
        fun formatDecimal(value: Double?): String {
            val v = value ?: 0.0
            // Whole numbers print without decimals and others with one: 3.0 gives "3", 3.14 gives
            // "3.1", and null gives "0". toInt clamps out-of-range values, so 1e10 prints
            // "2147483647"; NaN fails the test and prints through "%.1f".
            return if (v % 1.0 == 0.0) v.toInt().toString() else "%.1f".format(v)
        }

        @JvmStatic
        fun parseColorOrDefault(value: String?, default: Long): Long {
            if (value.isNullOrBlank()) return default
            return try {
                // Only one leading "#" is stripped; "##336699" keeps a "#", so parsing fails and
                // default is returned.
                val normalized = if (value.startsWith("#")) value.substring(1) else value
                // Six digits get an opaque FF alpha prefix, so "336699" parses to 0xFF336699.
                // Eight digits are read as AARRGGBB. Any other length, such as 3 or 4, returns
                // default.
                val parsed = when (normalized.length) {
                    6 -> java.lang.Long.parseLong("FF$normalized", 16)
                    8 -> java.lang.Long.parseLong(normalized, 16)
                    else -> return default
                }
                // toInt keeps the low 32 bits as an ARGB Int, and the result is Compose's packed
                // Color.value converted to Long, not the plain ARGB number. Callers should
                // therefore pass default in the same packed form.
                Color(parsed.toInt()).value.toLong()
            } catch (_: Exception) {
                default
            }
        }

        @JvmStatic
        fun getVisibleCategories(): List<IdentityType> {
            // The result can hold neither, one or both categories; when both are present, BUSINESS
            // comes first.
            val categories = mutableListOf<IdentityType>()
            val role = UserSession.businessRole
            // Any non-blank role other than exactly "finance" adds BUSINESS. The comparison is
            // case-sensitive, so "Finance" still counts.
            if (role.isNotBlank() && role != "finance") {
                categories.add(IdentityType.BUSINESS)
            }
            // Either permission alone is enough to add FINANCE.
            if (LocationPermissions.canViewFinance() || LocationPermissions.canViewCost()) {
                categories.add(IdentityType.FINANCE)
            }
            return categories
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // Rejects an empty name, then any character outside '!'..'~', which excludes space,
            // tab, control and non-ASCII characters. "Content Type" fails at index 7 with code
            // 0x20.
            require(name.isNotEmpty()) { "name is empty" }
            name.forEachIndexed { index, ch ->
                require(ch in '!'..'~') {
                    "Unexpected char %#04x at %d in header name: %s".format(ch.code, index, name)
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            // Allows tab and every character from space to '~'; an empty value passes. The message
            // names the header and the bad code. The value text is appended after ": " unless
            // L6.b_2.r(name) returns true.
            value.forEachIndexed { index, ch ->
                val ok = ch == '\t' || (' ' <= ch && ch <= '~')
                require(ok) {
                    val detail = if (L6.b_2.r(name)) "" else ": $value"
                    "Unexpected char %#04x at %d in %s value".format(ch.code, index, name) + detail
                }
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument does nothing. Only IOException from close is swallowed; a
            // RuntimeException still propagates.
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // Do nothing.
            }
        }

        /** navigation-compose's composable() in its compiled default-argument form: route, arguments (null for none), the content lambda, the mask of defaulted parameters. */
        @JvmStatic
        fun addComposableDestination(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) {
            // A composable lambda is every FunctionN at once, so it is called as one, not cast to a function type (whose check takes the first arity).
            val block = content as androidx.compose.runtime.internal.ComposableLambda
            // A null arguments list becomes an empty one. The content lambda is invoked with the
            // destination's AnimatedContentScope receiver, the back-stack entry, the current
            // composer and a changed value of 0.
            builder.composable(route, arguments ?: emptyList()) { entry -> block.invoke(this, entry, currentComposer, 0) }
        }

        /**
         * The "daily-report" destination's screen (ReportDetailScreen, today's report) in its compiled form: a null ViewModel
         * means the default one; its restart lambda is the first commit's (SwitchingLambda kind 6, DailyReportScreenRestart).
         */
        @JvmStatic
        fun DateDetailScreen(navController: NavHostController, viewModel: DailyReportDetailViewModel?, composer: Composer, changed: Int) =
            screenInRestartGroup(0x44524550, composer, changed, { viewModel ?: hiltViewModel<DailyReportDetailViewModel>() },
                { vm, group -> ScreenBodyCalls.reportDetail(navController, vm, group, changed) }) { DailyReportScreenRestart(navController, it, changed) }

        /**
         * The "finance_reimburse" destination's screen in its compiled form: a null ViewModel means the default one; its
         * restart lambda is the first commit's (SwitchingLambda kind 26, ReimbursementScreenRestart).
         */
        @JvmStatic
        fun ReimbursementScreen(navController: NavHostController, viewModel: ReimbursementViewModel?, composer: Composer, changed: Int) =
            screenInRestartGroup(0x52454d42, composer, changed, { viewModel ?: hiltViewModel<ReimbursementViewModel>() },
                { vm, group -> ScreenBodyCalls.reimbursement(navController, vm, group, changed) }) { ReimbursementScreenRestart(navController, it, changed) }

        /**
         * The "customer-analysis" destination's screen (ClientAnalysisScreen) in its compiled form: a null ViewModel means the
         * default one; its restart lambda is the first commit's (SwitchingLambda kind 3, ClientAnalysisScreenRestart).
         */
        @JvmStatic
        fun ScreenWithViewModel(navController: NavHostController, viewModel: ClientAnalysisViewModel?, composer: Composer, changed: Int) =
            screenInRestartGroup(0x43414e53, composer, changed, { viewModel ?: hiltViewModel<ClientAnalysisViewModel>() },
                { vm, group -> ScreenBodyCalls.clientAnalysis(navController, vm, group, changed) }) { ClientAnalysisScreenRestart(navController, it, changed) }

        @JvmStatic
        fun NavGraphBuilder.addComposableRoute(
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            val deepLinks = emptyList<NavDeepLink>()
            // provider[ComposeNavigator::class] throws IllegalStateException when the graph's
            // provider has no ComposeNavigator registered.
            val destination = ComposeNavigator.Destination(provider[ComposeNavigator::class], content)
            // The route must be set before addDestination, because the graph files the destination
            // under its route.
            destination.route = route
            for (argument in arguments) {
                // Each argument is registered by name, so a later argument with the same name
                // replaces the earlier one.
                destination.addArgument(argument.name, argument.argument)
            }
            for (deepLink in deepLinks) {
                destination.addDeepLink(deepLink)
            }
            // Added last, so the graph receives a destination that already has its route and
            // arguments.
            addDestination(destination)
        }

        @JvmStatic
        fun copyRawResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var input: InputStream? = null
            try {
                // openRawResource throws Resources.NotFoundException for an unknown id, and that
                // exception propagates to the caller.
                input = resources.openRawResource(id)
                return copyStreamToFile(file, input)
            } finally {
                // The finally block closes the input even when the copy throws; if opening failed,
                // input is still null and closeQuietly ignores it.
                closeQuietly(input)
            }
        }

        @JvmStatic
        fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
            // allowThreadDiskWrites returns the previous policy, and the outer finally restores it
            // on every path, including both returns and any thrown RuntimeException.
            val policy = StrictMode.allowThreadDiskWrites()
            try {
                // append = false truncates an existing file, so a shorter copy leaves no old
                // trailing bytes.
                val output = FileOutputStream(file, false)
                try {
                    // Copies in 1024-byte chunks and writes exactly the count each read returns,
                    // so a final read of, for example, 452 bytes writes only those. read returns
                    // -1 at the end of the stream.
                    val buffer = ByteArray(1024)
                    var chunk = 0
                    while (inputStream.read(buffer).also { chunk = it } != -1) {
                        output.write(buffer, 0, chunk)
                    }
                    return true
                } finally {
                    // The output is closed here before the outer finally runs; the input stream
                    // stays open for the caller to close.
                    closeQuietly(output)
                }
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${e.message}")
                return false
            } finally {
                StrictMode.setThreadPolicy(policy)
            }
        }

        /** Returns the active focus target in the subtree of [node], or null if there is none. */
        @JvmStatic
        fun findDelegateNode(node: R0.n_2): R0.n_2? {
            // Branches on the ordinal of node.M0(): 0 and 2 return node itself, 3 returns null,
            // and 1 searches below node.c. Any other ordinal throws NoWhenBranchMatchedException.
            when (node.M0().ordinal) {
                0, 2 -> return node
                1 -> {
                    val root = node.c
                    // Throws IllegalStateException when root.h0 is false.
                    check(root.h0) { "visitChildren called on an unattached node" }
                    val branches = C0.h(arrayOfNulls<N0.o_2>(16))
                    // The walk starts from root.z when it is non-null; otherwise it starts from
                    // whatever i1.G_2.b adds to branches for root.
                    val child = root.z
                    if (child == null) {
                        i1.G_2.b(branches, root)
                    } else {
                        branches.b(child)
                    }
                    while (branches.l()) {
                        // Each pass takes the entry at the last position, w - 1, so entries added
                        // last are examined first.
                        var current: N0.o_2? = branches.n(branches.w - 1) as N0.o_2
                        // If current.x lacks bit 0x400, nothing in its z chain is examined;
                        // i1.G_2.b is called with current instead and the outer loop continues.
                        if (current!!.x and 0x400 == 0) {
                            i1.G_2.b(branches, current)
                            continue
                        }
                        // Follows the z chain until the first node whose w has bit 0x400; only
                        // that node is examined, and then the break ends this chain.
                        while (current != null) {
                            if (current.w and 0x400 != 0) {
                                var stack: C0.h? = null
                                var candidate: N0.o_2? = current
                                while (candidate != null) {
                                    // A candidate of type R0.n_2 is searched recursively with this
                                    // same function, and the first non-null result ends the whole
                                    // search.
                                    if (candidate is R0.n_2) {
                                        val found = findDelegateNode(candidate)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if (candidate.w and 0x400 != 0 && candidate is i1.m_2) {
                                        var delegate = candidate.j0
                                        var count = 0
                                        while (delegate != null) {
                                            if (delegate.w and 0x400 != 0) {
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = C0.h(arrayOfNulls<N0.o_2>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.b(candidate)
                                                        candidate = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.z
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // With stack still null, i1.G_2.e receives null; whatever it
                                    // returns decides whether the inner loop goes on.
                                    candidate = i1.G_2.e(stack)
                                }
                                break
                            }
                            current = current.z
                        }
                    }
                    // Null when no branch of the subtree produced a result.
                    return null
                }
                3 -> return null
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun findLineIndexForOffset(offset: Int, lines: List<p1.k_2>): Int {
            var low = 0
            var high = lines.size - 1
            while (low <= high) {
                // ushr(1) halves the sum as an unsigned value, so a sum above Int.MAX_VALUE still
                // yields the correct midpoint.
                val mid = (low + high).ushr(1)
                val paragraph = lines[mid]
                val cmp = when {
                    paragraph.b > offset -> 1
                    // An offset equal to c belongs to the next entry, not this one.
                    paragraph.c <= offset -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun findLineIndexForOffsetList(lineIndex: Int, lines: ArrayList<p1.k_2>): Int {
            var low = 0
            var high = lines.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val paragraph = lines[mid]
                val cmp = when {
                    paragraph.d > lineIndex -> 1
                    paragraph.e <= lineIndex -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun findLineIndexForY(lines: ArrayList<p1.k_2>, y: Float): Int {
            var low = 0
            var high = lines.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val paragraph = lines[mid]
                val cmp = when {
                    paragraph.f > y -> 1
                    paragraph.g <= y -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun forEachLineInRange(lines: List<p1.k_2>, range: Long, action: (p1.k_2) -> Unit) {
            // Starts at the entry found for p1.A_2.e(range) and walks forward in list order.
            var index = findLineIndexForOffset(p1.A_2.e(range), lines)
            val size = lines.size
            while (index < size) {
                val paragraph = lines[index]
                // Stops at the first entry whose b is at or beyond p1.A_2.d(range).
                if (paragraph.b >= p1.A_2.d(range)) break
                // Entries with b equal to c are skipped without calling action.
                if (paragraph.b != paragraph.c) {
                    action(paragraph)
                }
                index++
            }
        }

        @JvmStatic
        fun findNodeBounds(node: R0.n_2): S0.d_2 {
            val coordinator = node.Y
            // When node.Y is null, this returns S0.d_2.e without calling g1.W_2.
            return if (coordinator != null) g1.W_2.g(coordinator).L(coordinator, false) else S0.d_2.e
        }

        @JvmStatic
        fun getEntryPoint(context: Context, entryPoint: Class<*>): Any {
            val app = context.applicationContext
            // If applicationContext is not an Application, the ContextWrapper chain is unwrapped
            // through baseContext until an Application appears. A context that is not a wrapper,
            // or a null one, throws IllegalStateException naming the starting context.
            val appContext = (app as? Application) ?: run {
                var baseContext = app
                while (baseContext !is Application) {
                    baseContext = when (baseContext) {
                        is ContextWrapper -> baseContext.baseContext
                        else -> throw IllegalStateException("Could not find an Application in the given context: $app")
                    }
                }
                baseContext as Application
            }
            return android.support.v4.media.session.b_2.D(appContext, entryPoint)
        }

        /** Returns the first attached, focusable focus target below [node], or null. */
        @JvmStatic
        fun findFocusableDescendant(node: R0.n_2): R0.n_2? {
            val root = node.c
            val attached = root.h0
            // An unattached root returns null at once, so the check on the next line cannot fail.
            if (!attached) {
                return null
            }
            check(attached) { "visitChildren called on an unattached node" }
            val branches = C0.h(arrayOfNulls<N0.o_2>(16))
            // The walk starts the same way as in findDelegateNode, from root.z or from what
            // i1.G_2.b adds for root.
            val child = root.z
            if (child == null) {
                i1.G_2.b(branches, root)
            } else {
                branches.b(child)
            }
            while (branches.l()) {
                var current: N0.o_2? = branches.n(branches.w - 1) as N0.o_2
                if (current!!.x and 0x400 == 0) {
                    i1.G_2.b(branches, current)
                    continue
                }
                while (current != null) {
                    if (current.w and 0x400 != 0) {
                        var stack: C0.h? = null
                        var candidate: N0.o_2? = current
                        while (candidate != null) {
                            if (candidate is R0.n_2) {
                                // Only an attached R0.n_2 whose M0() ordinal is 0, 1 or 2 is
                                // returned. Ordinal 3 and unattached nodes are passed over, and
                                // unlike findDelegateNode there is no recursion into them.
                                if (candidate.c.h0) {
                                    when (candidate.M0().ordinal) {
                                        0, 1, 2 -> return candidate
                                    }
                                }
                            } else if (candidate.w and 0x400 != 0 && candidate is i1.m_2) {
                                var delegate = candidate.j0
                                var count = 0
                                while (delegate != null) {
                                    if (delegate.w and 0x400 != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = C0.h(arrayOfNulls<N0.o_2>(16))
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.z
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = i1.G_2.e(stack)
                        }
                        break
                    }
                    current = current.z
                }
            }
            // Null once every branch has been walked without a match.
            return null
        }

        @JvmStatic
        fun getClearIcon(): ImageVector {
            // After the first build, every call returns the same cached ImageVector instance.
            clearIcon?.let { return it }
            val builder = ImageVector.Builder(
                name = "Filled.Clear",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )
            // Traces one closed 12-point outline around (12, 12) that forms two crossing diagonal
            // strokes, an X, in the 24 by 24 viewport.
            val path = PathBuilder()
            path.moveTo(19f, 6.41f)
            path.lineTo(17.59f, 5f)
            path.lineTo(12f, 10.59f)
            path.lineTo(6.41f, 5f)
            path.lineTo(5f, 6.41f)
            path.lineTo(10.59f, 12f)
            path.lineTo(5f, 17.59f)
            path.lineTo(6.41f, 19f)
            path.lineTo(12f, 13.41f)
            path.lineTo(17.59f, 19f)
            path.lineTo(19f, 17.59f)
            path.lineTo(13.41f, 12f)
            path.close()
            // Black NonZero fill; an Icon composable tints the vector with its own color, so black
            // is only the default.
            builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(Color.Black))
            val icon = builder.build()
            clearIcon = icon
            return icon
        }

        @JvmStatic
        fun getEllipsisOffsetLtr(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            // Returns a shift only when the line is ellipsized, its paragraph direction is 1 (left
            // to right) and lineLeft is negative; every other case returns 0.
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0f) {
                val lineStart = layout.getLineStart(line)
                // The x of the ellipsis start, measured from lineLeft, gives the width of the
                // visible text before the ellipsis.
                val ellipsizedRight = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsizedWidth = ellipsizedRight + paint.measureText("\u2026")
                // Centered lines split the spare width in half, and other alignments use all of
                // it. For width 100, lineLeft -20, an ellipsis start at x 60 and an ellipsis 10
                // wide, ellipsizedWidth is 90, so the result is 10 + 20 = 30, or 5 + 20 = 25 when
                // centered.
                val layoutWidth = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    (layout.width - ellipsizedWidth) / 2f
                } else {
                    layout.width - ellipsizedWidth
                }
                layoutWidth + abs(lineLeft)
            } else {
                0f
            }
        }

        @JvmStatic
        fun getEllipsisOffsetRtl(layout: Layout, line: Int, paint: Paint): Float {
            // Returns a shift only when the line is ellipsized, its direction is -1 (right to
            // left) and lineRight extends past the layout width; otherwise it returns 0.
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == -1 && layout.width < layout.getLineRight(line)) {
                val lineStart = layout.getLineStart(line)
                val ellipsizedLeft = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                // Visible width from the ellipsis start to lineRight, plus the ellipsis glyph. For
                // width 100, lineRight 130, an ellipsis start at x 50 and an ellipsis 10 wide,
                // this is 90.
                val ellipsizedWidth = (layout.getLineRight(line) - ellipsizedLeft) + paint.measureText("\u2026")
                // With those numbers the result is -30 - 10 = -40, or -30 - 5 = -35 when centered,
                // so the shift is to the left.
                val layoutWidth = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    (layout.width - layout.getLineRight(line)) - ((layout.width - ellipsizedWidth) / 2f)
                } else {
                    (layout.width - layout.getLineRight(line)) - (layout.width - ellipsizedWidth)
                }
                layoutWidth
            } else {
                0f
            }
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // The leading dot and the process and thread ids keep names from colliding between
            // threads and processes.
            val prefix = ".font${android.os.Process.myPid()}-${android.os.Process.myTid()}-"
            var i = 0
            while (i < 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile returns false when the name already exists; an IOException is
                    // also skipped, and the next index is tried.
                    if (file.createNewFile()) return file
                } catch (_: IOException) { }
                i++
            }
            // Null when there is no cache directory or when all 100 names, 0 through 99, are taken
            // or fail.
            return null
        }

        @JvmStatic
        fun resolveDirection(layout: p1.z_2, offset: Int): A1.h {
            // Empty text skips straight to layout.m(offset).
            if (layout.a.a.length != 0) {
                val lineIndex = layout.f(offset)
                // If the character before or after offset gives the same layout.f value as offset,
                // layout.a(offset) is used. At offset 0 only the following neighbor is checked,
                // and at the end only the preceding one.
                if (offset != 0 && lineIndex == layout.f(offset - 1) ||
                    offset != layout.a.a.c.length && lineIndex == layout.f(offset + 1)
                ) {
                    return layout.a(offset)
                }
            }
            return layout.m(offset)
        }

        @JvmStatic
        fun isNodePlaced(node: R0.n_2): Boolean {
            // False when node.Y or its Z is null.
            val layoutNode = node.Y?.Z ?: return false
            // True only when D() is true and B() is then also true on node.Y?.Z, which is read a
            // second time.
            if (layoutNode.D()) {
                val current = node.Y?.Z
                if (current != null && current.B()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun <Original, Saveable> createListSaver(
            save: SaverScope.(value: Original) -> List<Saveable>,
            restore: (list: List<Saveable>) -> Original?
        ): Saver<Original, Any> {
            // The same as listSaver. When restore returns null, rememberSaveable falls back to its
            // init value.
            return listSaver(save, restore)
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                // The result of S1.k_2.a is closed by use, and a null result makes the whole
                // function return null. The whole file is mapped read-only from offset 0, and the
                // mapped buffer stays usable after the stream and descriptor are closed.
                S1.k_2.a(contentResolver, uri, "r", null)?.use { descriptor ->
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun buildHeaders(vararg namesAndValues: String?): K6.p_2 {
            // An odd count throws IllegalArgumentException, since names and values must alternate.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            // Any null entry throws IllegalArgumentException, and every entry is trimmed before it
            // is checked.
            val result = Array(namesAndValues.size) { i ->
                val value = requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
                value.trim()
            }
            // Pairs are checked after trimming, so surrounding spaces never fail: ("Accept", "
            // json ") is stored as "Accept" and "json".
            for (i in result.indices step 2) {
                val name = result[i]
                val value = result[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return K6.p_2(result)
        }

        @JvmStatic
        fun isNonSafeMethod(method: String): Boolean {
            // Case-sensitive: any method other than exactly "GET" or "HEAD", including "get",
            // counts as non-safe.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun runUndispatched(coroutine: F6.s_2, receiver: F6.s_2, block: (Any?, Any?) -> Any?): Any? {
            // block runs here, on the caller's thread, with receiver and coroutine; any Throwable
            // is wrapped as A6.r_2(e, false) instead of propagating at once.
            val result: Any? = try {
                block(receiver, coroutine)
            } catch (e: Throwable) {
                A6.r_2(e, false)
            }
            // A suspending block returns the marker straight back without touching coroutine.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // Otherwise the result is passed through coroutine.T; if that returns A6.D_2.e, the
            // call also reports suspension.
            val state = coroutine.T(result)
            if (state === A6.D_2.e) {
                return COROUTINE_SUSPENDED
            }
            // An A6.r_2 state rethrows its a; any other state is returned after going through
            // A6.D_2.z.
            if (state is A6.r_2) {
                throw state.a
            }
            return A6.D_2.z(state)
        }

        /** XORs every readable byte of [cursor] with the repeating [key]. */
        @JvmStatic
        fun xorStreamWithKey(cursor: Z6.h, key: ByteArray) {
            // With an empty key, keyIndex %= 0 throws ArithmeticException as soon as one byte
            // needs processing.
            val keyLength = key.size
            var keyIndex = 0
            var offset: Long
            do {
                // Each pass reads y, z and X again and processes the bytes from z up to X; a null
                // y skips the XOR for that pass.
                val data = cursor.y
                var start = cursor.z
                val end = cursor.X
                if (data != null) {
                    while (start < end) {
                        // keyIndex carries over between passes, so the key resumes where the
                        // previous segment stopped: a 3-byte key over segments of 4 and 2 bytes
                        // uses indices 0,1,2,0 and then 1,2.
                        keyIndex %= keyLength
                        data[start] = (data[start].toInt() xor key[keyIndex].toInt()).toByte()
                        start++
                        keyIndex++
                    }
                }
                val position = cursor.x
                val buffer = cursor.c!!
                // Throws IllegalStateException "no more bytes" when cursor.x equals cursor.c.v; a
                // null cursor.c throws NullPointerException.
                check(position != buffer.v) { "no more bytes" }
                // The loop then calls cursor.f with 0 when x is -1, or with x plus the length just
                // covered, X - z; it ends when f returns -1.
                offset = cursor.x
            } while (cursor.f(if (offset == -1L) 0L else offset + (cursor.X - cursor.z)) != -1)
        }
    }
}
