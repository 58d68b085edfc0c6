package app.ai.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.ui.actions.DailyCountChartLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.AiDailyCount
import com.brisatra.app.data.remote.api.AiOverviewDto
import com.brisatra.app.data.remote.api.AiRadarAvg
import com.brisatra.app.data.remote.api.AiRecentRow
import com.brisatra.app.data.remote.api.GroupReportRow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The overview's parts under the names the overview sections call them by: the panels, tiles, ring, bars and notes of
// AiOverviewScreenKt.kt, and the palette's names.

@Composable
fun OvPanel(title: String, en: String, content: @Composable ColumnScope.() -> Unit) = SectionCard(title, en, content = content)

/** A panel whose content is a section's composable lambda. */
@Composable
fun OvPanel(title: String, en: String, content: androidx.compose.runtime.internal.ComposableLambda) =
    SectionCard(title, en) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }

@Composable
fun StatTile(label: String, value: String, sub: String, color: Color = primaryTextColor, modifier: Modifier) =
    MetricItem(label, value, sub, color, modifier)

@Composable
fun CoverageRing(rate: Double, modifier: Modifier?) = CoverageRate(rate, modifier ?: Modifier)

@Composable
fun DailyThroughputChart(daily: List<AiDailyCount>, modifier: Modifier?) =
    androidx.compose.foundation.Canvas((modifier ?: Modifier).fillMaxWidth().height(130.dp)) { DailyCountChartLambda(16, daily)(this) }

@Composable
fun ProportionBar(label: String, value: Int, max: Int, color: Color, suffix: String = "") = ProgressBar(label, value, max, color, suffix)

@Composable
fun SectionTitle(text: String) = EmptyHint(text)

@Composable
fun EmptyNote(text: String) = EmptyHint(text)

@Composable
fun RadarChart(data: List<Any?>, avg: List<AiRadarAvg>?, modifier: Modifier?) = RadarChart(data, avg, modifier ?: Modifier)

val Faint: Color get() = neutralTextColor
val Mid: Color get() = secondaryTextColor
val Light: Color get() = tertiaryTextColor
val Dark: Color get() = primaryTextColor
val Panel: Color get() = panelBackgroundColor
val Hairline: Color get() = borderColor

/** The widgets' colours, read as WidgetsKt.x. */
object WidgetsKt {
    val accentColor: Color get() = neutralTextColor
    val surfaceColor: Color get() = accentColor_
    val textColor: Color get() = primaryTextColor
    val errorColor: Color get() = successBackgroundColor
    val secondaryTextColor: Color get() = tertiaryTextColor
    val midIntentColor: Color get() = warningBackgroundColor
    val lowIntentColor: Color get() = successBackgroundColor
    val panelBackground: Color get() = cardBackgroundColor
    private val accentColor_: Color get() = app.ai.analysis.accentColor
}

/** The period chips' colours and options, read as AiOverviewScreenKt.x. */
object AiOverviewScreenKt {
    val chipContainerColor: Color get() = panelBackgroundColor
    val chipLabelColor: Color get() = tertiaryTextColor
    val chipSelectedColor: Color get() = neutralTextColor
    val chipBorderColor: Color get() = borderColor
    val periodOptions: List<Pair<String, String>> get() = app.ai.analysis.periodOptions
    /** The daily chart's baseline and its line, area and markers (packed colours), as the panels draw them. */
    val baselineColor: Long get() = borderColor.value.toLong()
    val accentColor: Long get() = neutralTextColor.value.toLong()

    /** SectionCard with the composer by hand; [modifier] null (default bit 4) keeps its default. */
    fun SectionCard(title: String, label: String, modifier: Modifier?, action: androidx.compose.runtime.internal.ComposableLambda?,
                    content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
        invokeWith(composer, changed) {
            app.ai.analysis.SectionCard(title, label, modifier ?: Modifier, action?.let { a -> { a.invoke(androidx.compose.runtime.currentComposer, 0) } }) {
                content.invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }

    /** The hub's overview tab (its frame is in no file): the overview list, CustomerAnalysisLambda variant 15, in the overview card's column. */
    fun OverviewTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { AiOverviewTab(state, viewModel) }
}

/** The overview tab with the composer by hand (ScreenContent restarts it so); its JVM name is not the composable's. */
@JvmName("AiOverviewTabRestart")
fun AiOverviewTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: Composer, changed: Int) =
    AiOverviewScreenKt.OverviewTab(state, viewModel, composer, changed)

/** The overview tab: the list of app.ui.sales.overviewItems with the picker menu's flag; pulled down, the overview loads again. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun AiOverviewTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel) {
    val menu = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    val refresh = androidx.compose.material.pullrefresh.rememberPullRefreshState(state.loading, { viewModel.refreshSummary() })
    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().pullRefresh(refresh)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(cardBackgroundColor).padding(horizontal = 12.dp),
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { app.ui.sales.overviewItems(state.overview, state, viewModel, menu, this) }
        androidx.compose.material.pullrefresh.PullRefreshIndicator(state.loading, refresh, Modifier.align(androidx.compose.ui.Alignment.TopCenter))
    }
}

/** The overview list's live feed (kind 1): the item that liveFeedItem adds, drawn as the list's item content. */
class AiOverviewContent(val overview: AiOverviewDto, val viewModel: AiAnalysisViewModel, @Suppress("unused") val kind: Int) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val items = ItemCollector().apply { liveFeedItem(overview, viewModel) }.items
        invokeWith(composer, changed) { with(scope as LazyItemScope) { items.forEach { it() } } }
    }
}

/** A LazyListScope that keeps the single items it is given. */
private class ItemCollector : LazyListScope {
    val items = mutableListOf<@Composable LazyItemScope.() -> Unit>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) { items += content }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) =
        error("the live feed adds one item")

    @androidx.compose.foundation.ExperimentalFoundationApi
    override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = error("the live feed adds one item")
}

/** The radar panel's content (ScreenSectionLambda kind 2 calls it so): OverviewSectionLambda's section [section] (7, the radar). */
fun ContentLambda(overview: AiOverviewDto, section: Int) = OverviewSectionLambda(overview, section)

/** The picker menus' clear items (AiSalesPickerContent kinds 0 and 1): all departments, all sales people. */
object MetricCardKt {
    val clearKeywordItemText: @Composable () -> Unit = { Text("全部部门") }
    val clearRankItemText: @Composable () -> Unit = { Text("全部销售") }
}

/** The overview picker's clear item (AiSalesPickerContent kind 2): the whole team. */
object InitialLoadCoroutine {
    val clearDepartmentItemText: @Composable () -> Unit = { Text("全部销售") }
}

/** The overview picker's chip label (kind 22): the chosen sales person, or all. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ColumnLabelContent(state: AiAnalysisUiState, kind: Int) =
    Text(state.salesOptions.firstOrNull { it.id == state.ovSalesId }?.let { it.real_name ?: "#${it.id}" } ?: "全部销售", fontSize = 11.sp)

/** app.aftersale.ui2.StateSetterLambda (kinds 16 and 17 open and close the overview picker's menu) on a Boolean state, as a click. */
@Suppress("UNCHECKED_CAST")
fun StateSetterLambda(state: androidx.compose.runtime.MutableState<Boolean>, kind: Int): () -> Unit {
    val setter = app.aftersale.ui2.StateSetterLambda(state as androidx.compose.runtime.MutableState<Any?>, kind)
    return { setter() }
}

// The decompiled restart lambdas' calls of the widgets, with the composer passed by hand.
fun Caption(text: String, accent: Long, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    invokeWith(composer, changed) { Caption(text, Color(accent.toULong())) }

fun QuoteText(text: String, accent: Long, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    invokeWith(composer, changed) { QuoteText(text, Color(accent.toULong())) }

fun IntentLevelBadge(level: Int?, composer: Composer, changed: Int) = invokeWith(composer, changed) { IntentLevelBadge(level) }

@Suppress("UNCHECKED_CAST")
internal fun invokeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 1)

// The overview card's names for the overview and the state.
val AiOverviewDto.calls: Int get() = total_calls
val AiOverviewDto.coverageRate: Double get() = coverage
val AiOverviewDto.emotionalA: Int get() = intent_dist?.high ?: 0
val AiOverviewDto.emotionalB: Int get() = intent_dist?.mid ?: 0
val AiOverviewDto.emotionalC: Int get() = intent_dist?.low ?: 0
val AiAnalysisUiState.period: String get() = ovPreset
val AiAnalysisUiState.reportPeriod: String get() = groupPreset
/** The overview picker's chosen sales person (its menu sets it through setDepartmentId), and the radar's member. */
val AiAnalysisUiState.departmentId: Int? get() = ovSalesId
val AiAnalysisUiState.selectedMember: Int? get() = ovSalesId
val AiAnalysisUiState.rateDesc: String get() = overview?.let { "${it.coverage.toInt()}%" } ?: "-"
val AiAnalysisUiState.avgDuration: String
    get() = calls.mapNotNull { it.duration }.takeIf { it.isNotEmpty() }?.let { formatMinutesSeconds(it.sum() / it.size) } ?: "-"
val AiAnalysisUiState.aRate: String get() = share(overview?.intent_dist?.high)
val AiAnalysisUiState.bRate: String get() = share(overview?.intent_dist?.mid)
val AiAnalysisUiState.cRate: String get() = share(overview?.intent_dist?.low)
private fun AiAnalysisUiState.share(count: Int?): String {
    val analyzed = overview?.analyzed ?: 0
    return if (count == null || analyzed == 0) "-" else "${count * 100 / analyzed}%"
}

// The view model's actions under the names the tabs call.
fun AiAnalysisViewModel.updatePeriod(preset: String) = setPreset(preset)

fun AiAnalysisViewModel.openRecent(row: AiRecentRow) = loadDetail(row.id)

fun AiAnalysisViewModel.setKeyword(department: String?) = setDepartmentFilter(department)

fun AiAnalysisViewModel.setDepartmentFilter(department: String?) {
    mutableState.update { it.copy(department = department) }
    reloadReport()
}

fun AiAnalysisViewModel.setRank(salesId: Int?) = setSales(salesId)

fun AiAnalysisViewModel.setDepartmentId(salesId: Int?) {
    mutableState.update { it.copy(ovSalesId = salesId) }
    refreshSummary()
}

suspend fun AiAnalysisViewModel.loadGroupReportAction() = LoadGroupReportsAction(this)()

suspend fun AiAnalysisViewModel.loadReportAction() = LoadSalesReportsAction(this)()

suspend fun AiAnalysisViewModel.loadGroupReportDetail(id: Int) {
    mutableState.update { it.copy(groupDetail = null, detailLoading = true) }
    try {
        val res = api.groupReportDetail(id)
        mutableState.update { it.copy(groupDetail = res.body()?.data, detailLoading = false, error = if (res.isSuccessful) it.error else "加载失败(${res.message()})") }
    } catch (e: Exception) {
        mutableState.update { it.copy(detailLoading = false, error = e.message) }
    }
}

/** Runs [task] once the previous task under [key] has finished; a second tap while it runs is dropped. */
suspend fun AiAnalysisViewModel.runTask(key: String, task: suspend () -> Unit) {
    if (!runningTasks.add(key)) return
    try { task() } finally { runningTasks.remove(key) }
}

private val runningTasks: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

/** A group report made again for its own period. */
suspend fun AiAnalysisViewModel.regenerateGroupReport(id: Int) {
    val row = state.value.groupRows.firstOrNull { it.id == id } ?: return
    CreateGroupReportAction(this)(row.period_start.orEmpty(), row.period_end.orEmpty())
}

fun AiAnalysisViewModel.setPeriod(preset: String) = mutableState.update { it.copy(groupPreset = preset) }

/** 开始客群汇总: a group report for the chosen period. */
fun AiAnalysisViewModel.generateReport() {
    val (start, end) = AiAnalysisViewModel.presetRange(state.value.groupPreset)
    viewModelScope.launch { CreateGroupReportAction(this@generateReport)(start ?: AiAnalysisViewModel.today(), end ?: AiAnalysisViewModel.today()) }
}

fun AiAnalysisViewModel.openReport(row: GroupReportRow) = GroupReportRowAction(row, this)()

fun AiAnalysisViewModel.deleteReport(row: GroupReportRow) {
    viewModelScope.launch {
        try {
            val res = api.deleteGroupReport(row.id)
            if (res.isSuccessful) loadGroupReportAction() else mutableState.update { it.copy(error = "删除失败(${res.message()})") }
        } catch (e: Exception) {
            mutableState.update { it.copy(error = e.message) }
        }
    }
}

/** The filters again (a manager's sales and departments). */
suspend fun AiAnalysisViewModel.refreshFilters() = fetchFilters()

/** A sales user's own analyses. */
suspend fun AiAnalysisViewModel.loadSales() = LoadMyAnalysesAction(this)()

/** A manager's lists: the group and sales reports. */
suspend fun AiAnalysisViewModel.nav() {
    loadGroupReportAction()
    loadReportAction()
}

/** The sales reports' list: GET ai-analysis/sales-reports. */
class LoadSalesReportsAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(reportLoading = true) }
        try {
            val res = viewModel.api.listSalesReports(page = 1, size = 50)
            val data = res.body()?.data
            viewModel.mutableState.update {
                if (res.isSuccessful) it.copy(reportLoading = false, reportRows = data?.data ?: emptyList())
                else it.copy(reportLoading = false, error = "加载失败(${res.message()})")
            }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(reportLoading = false, error = e.message) }
        }
    }
}

@Composable
fun PillRow(content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) = Section(content)

@Composable
fun FilterPill(label: String, active: Boolean, onClick: () -> Unit) = SelectableChip(label, active, onClick)

/** The group report's panels and lines, called with the composer by hand: the widgets of WidgetsKt.kt, and the text colours packed. */
object GroupReportUi {
    val BODY_TEXT: Long get() = colorGreenAccent.value.toLong()
    val MUTED_TEXT: Long get() = colorGray.value.toLong()
    val ALERT_TEXT: Long get() = colorRed.value.toLong()
    val ISSUE_TEXT: Long get() = colorOrange.value.toLong()
    val TREND_TEXT: Long get() = colorOnPrimary.value.toLong()

    /** A titled dark panel; [modifier] and [trailing] null keep their defaults. */
    fun DarkPanel(title: String, en: String, modifier: androidx.compose.ui.Modifier?, trailing: androidx.compose.runtime.internal.ComposableLambda?,
                  content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) =
        invokeWith(composer, changed) {
            TitleHeader(title, en, modifier ?: Modifier, trailing?.let { a -> { a.invoke(androidx.compose.runtime.currentComposer, 0) } }) {
                content.invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }

    /** A category's tag; [color] 0 (default) keeps the caption's colour. */
    fun tagLabel(text: String, color: Long, composer: Composer, changed: Int, default: Int) =
        invokeWith(composer, changed) { if (default and 2 != 0) Caption(text) else Caption(text, Color(color.toULong())) }

    fun quoteLine(text: String, color: Long, composer: Composer, changed: Int, default: Int) =
        invokeWith(composer, changed) { if (default and 2 != 0) QuoteText(text) else QuoteText(text, Color(color.toULong())) }

    /** Advice under [label]; null keeps "建议：". */
    fun adviceBox(text: String, label: String?, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
        invokeWith(composer, changed) { if (label == null) TipText(text) else TipText(text, label) }
}

/** The group report's intent panel, as the report's sections build it: the first commit's ScreenSectionLambda kind 1 (GroupIntentPanel.kt). */
typealias IntentPanelLambda = OverviewSections

/** A list that the group report's sections walk, absent as empty (the panels are shown only when it has items). */
operator fun <T> List<T>?.iterator(): Iterator<T> = (this ?: emptyList()).iterator()

/** The list items' key and content-type mapper under the name the call list's items (app/calllist/CallListContent.kt) build it by. */
typealias ListItemLambda = IndexedListMapper

/** The hub frame's tab divider (analysisHubFrame), a hairline under the tabs; no file holds it. */
object AnalysisLambdas {
    val tabDivider: @Composable () -> Unit = { androidx.compose.material3.HorizontalDivider(color = borderColor) }
}

/** The hub frame's group reports tab (analysisHubFrame), under the name it calls: the first commit's GroupReportScreen. */
object AfterSaleViewModel2 {
    fun GroupTab(state: AiAnalysisUiState, viewModel: AiAnalysisViewModel, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { GroupReportScreen(state, viewModel) }
}
