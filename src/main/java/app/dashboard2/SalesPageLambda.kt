/*
 * Serves as one three-argument composable body whose `kind` value, fixed by the constructor used,
 * decides which screen section `invoke` draws. Each secondary constructor spreads its own
 * arguments over six generic slots (`state`, `extra`, `host`, `model`, `aux`, `target`), and each
 * branch casts those slots back to the types it expects, so a slot filled with another type fails
 * with a ClassCastException when the branch runs. The second argument to `invoke` is always the
 * Composer and the third is the change-flag Int. Kinds 0, 2 and 4 build their UI here; kind 1
 * calls `renderReimbursement`; kind 3 and every other value hand all slots to external render
 * functions.
 */
package app.dashboard2

import android.content.Context
import android.support.v4.media.session.OrderIcons
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickLambda
import app.aftersale.AfterSaleComposables
import app.aftersale.AfterSaleViewModel
import app.aftersale.RetryAction
import app.aftersale.SalesReportOutlines
import app.aftersale.StateLambda
import app.calllist.CallListContent
import app.calls.AlertIcons
import app.calls.CallHeaders
import app.calls.CallIcons
import app.calls.ErrorIcons
import app.cards.EmptyContentLambda
import app.chips.FilterTags
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.common.LoadingResult
import app.camera.SuccessResult
import app.common.UiResult
import app.content.ContentLambda
import app.filters.ChipRowLambda
import app.finance.DatePeriod
import app.finance.FinanceColors
import app.finance.PeriodSelectAction
import app.finance.ReimburseAction
import app.finance.ReimburseViewModel
import app.layout.GroupOutlines
import app.lists.ItemListLambda
import app.nav.NavigationController
import app.runtime.ComposerOutlines
import app.runtime.StatusSelectLambda
import app.salesreport.ReportOptions
import app.salesreport.SalesReportUi
import app.salesreport.SalesReportViewModel
import app.scope.ScopeFilterAction
import app.scope.ScopeFilterComponents
import app.scope.ScopeFilterUiState
import app.scope.ScopeFilterViewModel
import app.scope.ScopeMode
import app.spacing.SpacerOutlines
import app.surveyor.ui.CallListAction
import app.surveyor.ui.CallListComposables
import calls.CallListUiState
import calls.CallListViewModel
import app.text.StringOutlines
import app.theme.CallColors
import app.ui.sales.FinanceRenderers
import app.widgets.ListContentLambda
import app.widgets.MenuItemsLambda
import app.widgets.SuccessContentLambda
import com.brisatra.app.data.remote.api.ReimburseSummaryDto
import kotlin.collections.SpacingOutlines
import kotlin.jvm.internal.Lambda

// Composable content blocks of several screens; `kind` selects which one runs
class SalesPageLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
    @JvmField val host: Any?,
    @JvmField val model: Any?,
    @JvmField val aux: Any?,
    @JvmField val target: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind 1. The reimbursement branch reads summaryState, statusState, periodState and
     * resultState back as State and selectionState as MutableState, so their order here decides
     * which value each parameter of `renderReimbursement` receives.
     */
    constructor(
        summaryState: MutableState<*>,
        statusState: MutableState<*>,
        viewModel: ReimburseViewModel,
        periodState: MutableState<*>,
        resultState: MutableState<*>,
        selectionState: MutableState<*>
    ) : this(1, summaryState, statusState, viewModel, periodState, resultState, selectionState)

    /**
     * Takes `kind` from the caller and is the only constructor that can yield kinds 0 and 4. Its
     * parameter order differs from the primary constructor's, but each argument lands in the slot
     * with the same name.
     */
    constructor(
        host: Any?,
        model: Any?,
        aux: Any?,
        target: Any?,
        state: Any?,
        extra: MutableState<*>,
        kind: Int
    ) : this(kind, state, extra, host, model, aux, target)

    /**
     * Fixes kind 2. uiState goes to `state`, filtersVisible to `extra`, refreshState to `host`,
     * viewModel to `model`, targetsState to `aux` and listState to `target`, which matches the
     * casts in that branch.
     */
    constructor(
        refreshState: PullRefreshState,
        uiState: MutableState<*>,
        viewModel: ScopeFilterViewModel,
        filtersVisible: MutableState<*>,
        targetsState: MutableState<*>,
        listState: MutableState<*>
    ) : this(2, uiState, filtersVisible, refreshState, viewModel, targetsState, listState)

    /**
     * Fixes kind 3. All six slots are passed unchanged to `renderAfterSaleList`, so the slot order
     * set here must match the parameter order of that function.
     */
    constructor(
        refreshState: PullRefreshState,
        filterState: MutableState<*>,
        viewModel: AfterSaleViewModel,
        resultState: MutableState<*>,
        navController: NavigationController,
        refreshingState: MutableState<*>
    ) : this(3, filterState, resultState, refreshState, viewModel, refreshingState, navController)

    /**
     * Fixes kind 5. Kind 5 has no branch of its own in `invoke`, so it falls to the `else` arm.
     * The Context is stored in `extra` and the LazyListState in `aux`, both untyped, and
     * `renderCallList` has to cast them back.
     */
    constructor(
        refreshState: PullRefreshState,
        uiState: MutableState<*>,
        viewModel: CallListViewModel,
        listState: LazyListState,
        navController: NavigationController,
        context: Context
    ) : this(5, uiState, context, refreshState, viewModel, listState, navController)

    /**
     * Draws the sales-report sheet for kind 4. A full-width column holds a small label, a bold
     * title, a dropdown trigger inside a box, a report section and a primary button, all sharing
     * the state slots set by the kind-parameter constructor.
     */
    private fun salesReportSheet(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // Worked example: changed = 16 gives 16 and 0x51 = 16, so the whole sheet is skipped when
        // the composer is also skipping and keeps its previous output. changed = 17 gives 17, so
        // the body runs again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fullWidth = modifier.fillMaxWidth(1.0f)
            val horizontalPadding = 16.dp
            // The 16.dp side padding is kept in a value because it is passed to `spacedGroup`
            // again below. The 36.dp bottom padding applies only to the outer column.
            val sheetModifier = fullWidth.padding(horizontal = horizontalPadding).padding(bottom = 36.dp)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val columnMaterializer = modifierMaterializerOf(sheetModifier)
            // The applier check is computed once and reused before the nested box node, so both
            // nodes are guarded by the same result.
            val validApplier = composer.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition of this slot a new layout node is created. On later passes
            // the existing node is reused, and the Updater calls below write the measure policy
            // and locals only when they differ from what the node already holds.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on first insertion, or when the remembered value
            // no longer equals the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposerOutlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposerOutlines.startContent(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val labelSize = 9.sp
            // Label drawn at 9.sp with 2.sp letter spacing, in the label colour from
            // SalesReportUi.
            Text(
                "SALES REPORT", null, SalesReportUi.LabelColor, labelSize, null, null, null, 2.sp, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 12586374, 0, 130930
            )
            val titleSize = 18.sp
            Text(
                "\u751f\u6210\u9500\u552e\u80fd\u529b\u62a5\u544a", null, SalesReportUi.TitleColor, titleSize, null,
                FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            // Reuses the 16.dp horizontal padding value computed above.
            SalesReportOutlines.spacedGroup(modifier, horizontalPadding, composer, 733328855)
            // The box aligns its children to the top start. It wraps the trigger Surface and the
            // DropdownMenu so the menu is placed relative to the trigger.
            val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterializer = modifierMaterializerOf(modifier)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposerOutlines.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposerOutlines.startContent(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // `RoundedCornerShape(10)` with an Int gives corners at 10 percent of the shape size,
            // not 10.dp.
            val shape = RoundedCornerShape(10)
            val cardColor = SalesReportUi.CardColor
            val border = BorderStroke(1.dp, SalesReportUi.BorderColor)
            val triggerModifier = modifier.fillMaxWidth(1.0f)
            composer.startReplaceableGroup(2132521147)
            // Remember pattern: only when the slot still holds Composer.Empty is a new StateLambda
            // built and stored. Later recompositions reuse the same instance, so the Surface sees
            // a stable click callback.
            var toggle = composer.rememberedValue()
            val empty = Composer.Empty
            val expandedState = host as MutableState<*>
            if (toggle === empty) {
                toggle = StateLambda(expandedState, 14)
                composer.updateRememberedValue(toggle)
            }
            val onToggle = toggle as Function0<*>
            composer.endReplaceableGroup()
            // The `model` slot holds the report options and the `aux` slot holds the selected
            // index. Both are captured by the trigger content and the menu items, so the same
            // selection is shared between the two.
            val options = model as ReportOptions
            val selectedIndex = aux as MutableState<*>
            // The Surface's click callback is the remembered toggle. Its inner content is a
            // composableLambda keyed so that its state stays attached across recompositions.
            Surface(
                onToggle, triggerModifier, false, shape, cardColor, 0L, 0.0f, 0.0f, border, null,
                composableLambda(composer, -1258971469, ContentLambda(options, 19, selectedIndex)), composer,
                100687926, 740
            )
            // This read happens during composition, so any change to the expanded state recomposes
            // this sheet and shows or hides the menu.
            val expanded = expandedState.value as Boolean
            composer.startReplaceableGroup(2132521945)
            var dismiss = composer.rememberedValue()
            // The dismiss callback is remembered in a separate replaceable group from the toggle.
            // It is a StateLambda on the same expanded state, built with a different selector
            // value.
            if (dismiss === empty) {
                dismiss = StateLambda(expandedState, 15)
                composer.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as Function0<*>
            composer.endReplaceableGroup()
            // The menu's background uses the same card colour as the trigger Surface, with a
            // rectangle shape.
            DropdownMenu(
                expanded, onDismiss, modifier.background(cardColor, RectangleShape), 0L, null, null,
                composableLambda(composer, -603755125, MenuItemsLambda(options, selectedIndex, expandedState, 19)),
                composer, 1573296, 56
            )
            // Follows the dropdown and comes before the 12.dp spacer, so the spacer is placed
            // after the box content.
            GroupOutlines.endGroups(composer, false, true, false, false)
            SpacerOutlines.spacer(composer, modifier.height(12.dp))
            // `target` holds the section state. It is read by the ReportSection content and also
            // captured by the button's ClickLambda, so both work on the same value.
            val sectionState = target as MutableState<*>
            SalesReportUi.ReportSection(composableLambda(composer, -823419329, SectionLambda(sectionState, 4)), composer, 6)
            SpacerOutlines.spacer(composer, modifier.height(18.dp))
            // The button is enabled only while the selected index is non-null. With a null
            // selection, for example before any menu choice, it stays disabled.
            SalesReportUi.PrimaryButton(
                "\u5f00\u59cb\u751f\u6210",
                ClickLambda(selectedIndex, state as SalesReportViewModel, sectionState, extra as MutableState<*>, 12),
                (selectedIndex.value as Int?) != null, modifier.fillMaxWidth(1.0f), composer, 3078, 0
            )
            // Last call of the sheet. It comes after the button so that every child above belongs
            // to the outer column.
            GroupOutlines.endGroups(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * `o` is the optional first argument (used only as PaddingValues in kind 2), `o1` must be a
     * Composer and `o2` a Number of change flags. Every branch returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            // Kind 0 builds a stats item. The `host` slot must hold a DashboardRepository, `model`
            // the DashboardStats and `aux` the title String.
            0 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val firstState = state as MutableState<*>
                    val secondState = extra as MutableState<*>
                    val navController = target as NavigationController
                    val stats = model as DashboardStats
                    // SalesMenu is built again on every run of this branch, and it receives the
                    // navigation controller and both state slots.
                    val salesContent = SalesMenu(navController, stats, firstState, secondState)
                    val title = aux as String
                    DashboardComponents.StatsItem(host as DashboardRepository, stats, title, salesContent, composer, 8)
                }
                return Unit
            }
            1 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // This is the inverse of the skip check used elsewhere: the body runs unless the
                // masked flags equal 16 and the composer is skipping.
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    // The body, moved to ReimbursementBody.kt.
                    val content: @Composable () -> Unit = {
                        renderReimbursement(state as State<*>, extra as State<*>, host as ReimburseViewModel, model as State<*>, aux as State<*>, target as MutableState<*>)
                    }
                    (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
                } else {
                    // Skipping leaves the previously composed reimbursement content in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2 is the scope-filter screen. It is a pull-to-refresh box containing a filter
            // column with a lazy list, plus a refresh indicator overlaid on top.
            2 -> {
                val padding = o as PaddingValues
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // When the low parameter bits are unset, the padding is compared to its last
                // value: the flags get 4 if it changed and 2 if not. Example: changed = 16 with
                // the same padding gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                // Continuing the example: 18 and 0x5b = 18, so the screen is skipped. With a
                // changed padding, dirty = 20 and 20 and 0x5b = 16, so it recomposes.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillMaxSize = Modifier.fillMaxSize()
                    val refreshState = host as PullRefreshState
                    // The padding from the caller is applied before pullRefresh, so the gesture
                    // area is the padded box.
                    val boxModifier = fillMaxSize.padding(padding).pullRefresh(refreshState)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val boxMaterializer = modifierMaterializerOf(boxModifier)
                    // As in the sheet, this single check guards both the box node and the column
                    // node created below.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposerOutlines.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposerOutlines.startContent(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val boxScope = BoxScopeInstance
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // The column uses the plain fillMaxSize modifier without the outer padding,
                    // because the box around it already applies that padding.
                    val columnMaterializer = modifierMaterializerOf(fillMaxSize)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerOutlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerOutlines.startContent(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val uiStateHolder = state as State<*>
                    val timeRange = (uiStateHolder.value as ScopeFilterUiState).timeRange
                    val viewModel = model as ScopeFilterViewModel
                    // The three selectors below each get a ScopeFilterAction on the same view
                    // model with a different selector value: 0, 1 and 2.
                    ScopeFilterComponents.TimeRangeSelector(timeRange, ScopeFilterAction(viewModel, 0), composer, 0)
                    // This group wraps the conditional selectors so the slot layout stays
                    // consistent whether or not the filters are visible.
                    composer.startReplaceableGroup(-766578198)
                    // The boolean in `extra` controls visibility. When it is false, neither the
                    // scope-mode selector nor the target picker is composed.
                    if ((extra as MutableState<*>).value as Boolean) {
                        ScopeFilterComponents.ScopeModeSelector(
                            (uiStateHolder.value as ScopeFilterUiState).scopeMode, ScopeFilterAction(viewModel, 1),
                            composer, 0
                        )
                        // The target picker appears only in SPECIFIC scope mode. It is given the
                        // list from `aux` and the currently selected targets from the UI state.
                        if ((uiStateHolder.value as ScopeFilterUiState).scopeMode == ScopeMode.SPECIFIC) {
                            ScopeFilterComponents.SpecificTargetPicker(
                                (aux as State<*>).value as List<*>,
                                (uiStateHolder.value as ScopeFilterUiState).selectedTargets,
                                ScopeFilterAction(viewModel, 2), modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                composer, 3080
                            )
                        }
                    }
                    composer.endReplaceableGroup()
                    val horizontal = 16.dp
                    val vertical = 12.dp
                    // Example: 16.dp on the left and right and 12.dp on the top and bottom of the
                    // list, and the same 12.dp is used as the gap between items.
                    val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
                    val arrangement = Arrangement.spacedBy(vertical)
                    val listState = target as MutableState<*>
                    // The list content needs the UI state as a MutableState, so the `state` slot
                    // must hold a MutableState here, not only a State.
                    val uiState = uiStateHolder as MutableState<*>
                    LazyColumn(
                        fillMaxSize, null, contentPadding, false, arrangement, null, null, false,
                        ListContentLambda(uiState, listState, viewModel, 12), composer, 24966, 234
                    )
                    // Comes after the list and before the indicator, so the indicator is added as
                    // the box's second child rather than inside the column.
                    GroupOutlines.endGroups(composer, false, true, false, false)
                    // The refreshing flag is read from the same UI state that feeds the list, so
                    // the indicator and the list content update in the same recomposition.
                    val refreshing = (uiStateHolder.value as ScopeFilterUiState).isRefreshing
                    // `align` is only available inside BoxScope, so it is applied through
                    // BoxScopeInstance to centre the indicator along the top edge.
                    val indicatorModifier = with(boxScope) { modifier.align(Alignment.TopCenter) }
                    // A Box draws later children above earlier ones, so the indicator drawn here
                    // appears over the list.
                    PullRefreshIndicator(refreshing, refreshState, indicatorModifier, 0L, 0L, false, composer, 64, 56)
                    GroupOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            // Passes the composable arguments and all six slots through unchanged.
            3 -> {
                return renderAfterSaleList(o, o1, o2, state, extra, host, model, aux, target)
            }
            // Kind 4 runs the separate sheet method.
            4 -> return salesReportSheet(o, o1, o2)
            else -> {
                // Covers kind 5 and every value not handled above. All slots are passed to
                // `renderCallList` in the same order as for kind 3.
                return renderCallList(o, o1, o2, state, extra, host, model, aux, target)
            }
        }
    }
}
