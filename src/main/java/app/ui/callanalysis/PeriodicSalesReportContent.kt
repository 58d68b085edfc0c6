/*
 * Draws the sales-report tab as one column: a header row with a blue caption and a button that
 * opens a dialog, then a loading or empty caption, then a list of report rows built by
 * ListItemFormatter from state and viewModel. One remembered Boolean, showDialog, is shared by the
 * open action, the dismiss action and ReportDialogContent. While it is true, a dialog is drawn
 * with three more states that live only inside that branch. At the end, a SectionRecompose holding
 * the same state, viewModel and changed is attached to the restart group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

// The hub's 销售报告 tab (a manager's sales reports): the first commit's PeriodicSalesReportContent, moved unchanged out of
// CallAnalysisScreenKt.kt (out: the hub's other tabs wait for pieces in no file); the hub page draws it for AnalysisTab.REPORT.
package app.ui.callanalysis

import A0.*
import I0.*
import a0.e
import a0.f
import q5.x
import q.b
import x0.c
import x0.m
import androidx.compose.ui.Modifier as FillElement
import app.ai.analysis.AnalysisComposeHelpers as ComposeHelpers
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AnalysisComposables
import app.ai.analysis.DialogToggleAction
import app.ai.analysis.ListItemFormatter
import app.ai.analysis.SectionRecompose
import app.ai.analysis.AnalysisWidgets as WidgetsKt
import app.ui.report.ReportDialogContent

/**
 * changed is not read for skipping here; it only travels into the SectionRecompose built at the
 * end.
 */
fun PeriodicSalesReportContent(
    state: AiAnalysisUiState,
    viewModel: AiAnalysisViewModel,
    composer: A0.q_2,
    changed: Int
) {
    var rememberedValue: Any? = a0.c_2.i(-1644013982, -173865825, composer)
    val empty = A0.l_2.a
    // The slot value is compared by identity with the empty marker, and only a match creates the
    // state. Later recompositions get the stored state back, so showDialog keeps its value.
    if (rememberedValue === empty) {
        rememberedValue = A0.s_2.P(false)
        composer.l0(rememberedValue)
    }
    // Dialog visibility starts hidden and is stored once. Both DialogToggleAction instances below
    // act on this same state.
    val showDialog = rememberedValue as A0.f0_2
    composer.t(false)
    val modifier = N0.m_2.b
    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
    composer.Z(-483455358)
    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
    composer.Z(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.p()
    val nodeFactory = i1.i_2.b
    val columnContent = g1.W_2.i(fillMaxSize)
    // The applier check is done once, and the row below reuses the same flag. If it fails,
    // A0.s_2.H() is called and then NullPointerException is thrown, so nothing after it runs.
    val validApplier = composer.a is i1.o0_2
    if (!validApplier) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    // composer.O picks composer.o(nodeFactory) or composer.o0(). The same flag also forces the
    // composite-hash step further down.
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    val setMeasurePolicy = i1.i_2.e
    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
    val setLocals = i1.i_2.d
    A0.s_2.Y(composer, columnLocals, setLocals)
    val setCompositeHash = i1.i_2.f
    // The hash step runs when composer.O is set, or when composer.O() differs from columnHash read
    // before the node was opened.
    if (composer.O || composer.O() != columnHash) {
        A0.m_2.i(columnHash, composer, columnHash, setCompositeHash)
    }
    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
    // These two values are passed again to the list call below, so the header row and the list
    // change together if they are edited.
    val horizontalPadding = 14f
    val verticalPadding = 8f
    val rowModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, horizontalPadding, verticalPadding)
    val horizontalArrangement = g0.k_2.g
    val verticalAlignment = N0.b_2.f0
    composer.Z(693286680)
    val rowPolicy = g0.d0_2.a(horizontalArrangement, verticalAlignment, composer)
    composer.Z(-1323940314)
    val rowHash = composer.P
    val rowLocals = composer.p()
    val rowContent = g1.W_2.i(rowModifier)
    if (!validApplier) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
    A0.s_2.Y(composer, rowLocals, setLocals)
    if (composer.O || composer.O() != rowHash) {
        A0.m_2.i(rowHash, composer, rowHash, setCompositeHash)
    }
    A0.m_2.j(0, rowContent, A0.M0_2(composer), composer, 2058660585)
    val textSize = T3.u_2.K(11)
    x0.g5_2.b(
        "按周期聚合销售的通话分析",
        null,
        WidgetsKt.colorBlue,
        textSize,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        composer,
        3462,
        0,
        131058
    )
    composer.Z(269091816)
    var rememberedValue3: Any? = composer.O()
    // The open action is created once and stored, so the header button gets the same instance on
    // every recomposition.
    if (rememberedValue3 === empty) {
        // Both toggles wrap the same showDialog and differ only in their kind number: 12 here, 13
        // for the dismiss action.
        rememberedValue3 = DialogToggleAction(showDialog, 12)
        composer.l0(rememberedValue3)
    }
    val openDialog = rememberedValue3 as s6.a_2
    composer.t(false)
    x0.v1_2.t(
        openDialog,
        null,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        AnalysisComposables.reportsHeaderButton,
        composer,
        805306374,
        510
    )
    a0.c_2.v(composer, false, true, false, false)
    x0.v1_2.j(null, 0.5f, WidgetsKt.colorSurface, composer, 432, 1)
    val isReportLoading = state.isReportLoading
    val reportRows = state.reportRows
    // Same rule as the call list: the loading caption shows only while no report rows exist yet.
    // Otherwise the empty caption shows only when reportRows is empty.
    if (isReportLoading && reportRows.isEmpty()) {
        composer.Z(-1862452582)
        WidgetsKt.Caption("LOADING…", composer, 6)
        composer.t(false)
    } else {
        if (reportRows.isEmpty()) {
            composer.Z(-1862452518)
            WidgetsKt.Caption("暂无报告，点右上角生成", composer, 6)
        } else {
            // With rows present, this branch opens its group but draws nothing. The shared
            // composer.t(false) after the inner if closes it.
            composer.Z(-1862452494)
        }
        composer.t(false)
    }
    // The list always runs, even when a caption is shown. With no rows, ListItemFormatter gets an
    // empty reportRows.
    a.a_2.g(
        fillMaxSize,
        null,
        g0.X_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        false,
        g0.k_2.g(10f),
        null,
        null,
        false,
        ListItemFormatter(state, viewModel, 2),
        composer,
        24966,
        234
    )
    a0.c_2.v(composer, false, true, false, false)
    // selectedReport, periodState and menuExpanded are remembered inside this branch. They leave
    // composition when the dialog closes and start again from their initial values the next time
    // it opens.
    if (showDialog.value as Boolean) {
        composer.Z(-173863090)
        var rememberedValue4: Any? = composer.O()
        if (rememberedValue4 === empty) {
            rememberedValue4 = A0.s_2.P<Any?>(null)
            composer.l0(rememberedValue4)
        }
        val selectedReport = rememberedValue4 as A0.f0_2
        val rememberedValue5: Any? = kotlin.collections.K_2.j(-173863030, composer, false)
        // periodState comes from rememberSlotState(7, composer) on the first pass. Unlike its
        // neighbours, it is not passed to composer.l0 in this function.
        val periodState =
            (if (rememberedValue5 === empty) ComposeHelpers.rememberSlotState(7, composer) else rememberedValue5) as A0.f0_2
        var rememberedValue6: Any? = kotlin.collections.K_2.j(-173862975, composer, false)
        if (rememberedValue6 === empty) {
            rememberedValue6 = A0.s_2.P(false)
            composer.l0(rememberedValue6)
        }
        val menuExpanded = rememberedValue6 as A0.f0_2
        var rememberedValue7: Any? = kotlin.collections.K_2.j(-173862883, composer, false)
        if (rememberedValue7 === empty) {
            rememberedValue7 = DialogToggleAction(showDialog, 13)
            composer.l0(rememberedValue7)
        }
        // The dismiss action is stored once, like openDialog, and works on the same showDialog
        // state.
        val dismissDialog = rememberedValue7 as s6.a_2
        composer.t(false)
        x0.v1_2.m(
            dismissDialog,
            null,
            null,
            0f,
            null,
            WidgetsKt.colorTeal,
            0L,
            0f,
            0L,
            AnalysisComposables.reportDialogSlot,
            null,
            null,
            I0.r_2.b(
                composer,
                -694874790,
                ReportDialogContent(menuExpanded, state, selectedReport, periodState, viewModel, showDialog, 4)
            ),
            composer,
            805502982,
            384,
            3550
        )
    }
    val endRestartGroup = composer.x()
    // composer.x() may return null, and then no SectionRecompose is attached.
    if (endRestartGroup != null) {
        endRestartGroup.d = SectionRecompose(state, viewModel, changed, 2)
    }
}
