@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

// The hub's 通话 tab (a manager's calls): the first commit's CallRecordsContent, CallRowItem and CallRowRecompose, moved
// unchanged out of CallAnalysisScreenKt.kt (out: the hub's frame and the overview wait for pieces in no file); the hub
// page draws it for AnalysisTab.CALLS. One line mended: 分析本页待分析 was enabled for non-managers only (the tab is a
// manager's), it is enabled while no request runs (its label, SubmitButtonContent, says 提交中… then).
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
import app.ai.analysis.CallRowAction
import app.ai.analysis.CallsHeaderContent
import app.ai.analysis.ListItemFormatter
import app.ai.analysis.SectionRecompose
import app.ai.analysis.SubmitButtonContent
import app.ai.analysis.ViewModelAction
import app.ai.analysis.AnalysisWidgets as WidgetsKt
import app.ui.sales.CallFilterLambda
import app.ui.sales.CallPanelLambda
import com.brisatra.app.data.remote.api.AiCallRow

fun CallRowItem(
    item: AiCallRow,
    expanded: Boolean,
    viewModel: AiAnalysisViewModel,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(1561556898)
    // Only rows whose analysis has finished can be opened.
    val enabled = item.analysis_status == "done" && item.analysis_id != null
    x0.q4_2.c(
        CallRowAction(item, viewModel),
        null,
        enabled,
        n0.e_2.b(12f),
        WidgetsKt.colorCard,
        0L,
        0f,
        0f,
        x.c_2.b(1f, WidgetsKt.colorSurface),
        null,
        I0.r_2.b(composer, 971732087, CallPanelLambda(enabled, item, expanded, viewModel, 3)),
        composer,
        100687872,
        738
    )
    val scopeUpdate = composer.x()
    if (scopeUpdate != null) {
        scopeUpdate.d = CallRowRecompose(item, expanded, viewModel, changed, 7)
    }
}

fun CallRecordsContent(
    state: AiAnalysisUiState,
    viewModel: AiAnalysisViewModel,
    composer: A0.q_2,
    changed: Int
) {
    // Both flags start false and are stored on first composition. They are shared with
    // CallFilterLambda, so their values carry across recompositions of this section.
    var rememberedValue: Any? = a0.c_2.i(1340013629, -126627565, composer)
    val empty = A0.l_2.a
    if (rememberedValue === empty) {
        rememberedValue = A0.s_2.P(false)
        composer.l0(rememberedValue)
    }
    val mutableStateOf = rememberedValue as A0.f0_2
    var rememberedValue2: Any? = kotlin.collections.K_2.j(-126627506, composer, false)
    if (rememberedValue2 === empty) {
        rememberedValue2 = A0.s_2.P(false)
        composer.l0(rememberedValue2)
    }
    val mutableStateOf2 = rememberedValue2 as A0.f0_2
    composer.t(false)
    val modifier = N0.m_2.b
    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
    composer.Z(-483455358)
    val verticalArrangement = g0.k_2.c
    val horizontalAlignment = N0.b_2.h0
    val columnPolicy = g0.u_2.a(verticalArrangement, horizontalAlignment, composer)
    composer.Z(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.p()
    val nodeFactory = i1.i_2.b
    val columnContent = g1.W_2.i(fillMaxSize)
    val validApplier = composer.a is i1.o0_2
    // Layout nodes are emitted only when composer.a is an i1.o0_2. Any other applier ends here
    // with a NullPointerException after A0.s_2.H().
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
    val setMeasurePolicy = i1.i_2.e
    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
    val setLocals = i1.i_2.d
    A0.s_2.Y(composer, columnLocals, setLocals)
    val setCompositeHash = i1.i_2.f
    if (composer.O || composer.O() != columnHash) {
        A0.m_2.i(columnHash, composer, columnHash, setCompositeHash)
    }
    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
    val horizontalPadding = 14f
    val verticalPadding = 8f
    val headerModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, horizontalPadding, verticalPadding)
    val headerPolicy = kotlin.collections.K_2.h(verticalPadding, composer, -483455358, horizontalAlignment, composer)
    composer.Z(-1323940314)
    val headerHash = composer.P
    val headerLocals = composer.p()
    val headerContent = g1.W_2.i(headerModifier)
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
    A0.s_2.Y(composer, headerPolicy, setMeasurePolicy)
    A0.s_2.Y(composer, headerLocals, setLocals)
    if (composer.O || composer.O() != headerHash) {
        A0.m_2.i(headerHash, composer, headerHash, setCompositeHash)
    }
    headerContent.invoke(A0.M0_2(composer), composer, 0)
    composer.Z(2058660585)
    WidgetsKt.ReportContent(I0.r_2.b(composer, -1240368980, CallsHeaderContent(state, viewModel, 0)), composer, 6)
    WidgetsKt.ReportContent(
        I0.r_2.b(
            composer,
            -318645675,
            CallFilterLambda(18, state, mutableStateOf2, viewModel, mutableStateOf, false)
        ),
        composer,
        6
    )
    composer.t(false)
    composer.t(true)
    composer.t(false)
    composer.t(false)
    val rowModifier = androidx.compose.foundation.layout.a_2.m(
        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
        horizontalPadding,
        0.0f,
        2
    )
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
    // The count text is built from state.callsTotal and the two literal pieces around it.
    val totalText = q.s_2.b(state.callsTotal, "共 ", " 条录音通话")
    val textSize = T3.u_2.K(11)
    x0.g5_2.b(
        totalText,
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
        3456,
        0,
        131058
    )
    x0.v1_2.t(
        ViewModelAction(viewModel, 3),
        null,
        !state.analyzing,
        null,
        null,
        null,
        null,
        null,
        null,
        I0.r_2.b(composer, 737227526, SubmitButtonContent(state, 0)),
        composer,
        805306368,
        506
    )
    a0.c_2.v(composer, false, true, false, false)
    x0.v1_2.j(null, 0.5f, WidgetsKt.colorSurface, composer, 432, 1)
    val isLoading = state.isLoading
    val calls = state.calls
    // The loading caption shows only while the list is still empty. A reload over existing rows
    // keeps the rows on screen with no caption.
    if (isLoading && calls.isEmpty()) {
        composer.Z(-809151013)
        WidgetsKt.Caption("LOADING…", composer, 6)
        composer.t(false)
    } else if (calls.isEmpty()) {
        composer.Z(-809150938)
        WidgetsKt.Caption("该筛选条件下暂无通话", composer, 6)
        composer.t(false)
    } else {
        composer.Z(-809150905)
        composer.t(false)
    }
    // The list is composed on every path, including the loading and empty ones. The last
    // ListItemFormatter argument tells the sections apart: 0 here, 1 for analysis results and 2
    // for reports.
    a.a_2.g(
        fillMaxSize,
        null,
        g0.X_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        false,
        g0.k_2.g(10f),
        null,
        null,
        false,
        ListItemFormatter(state, viewModel, 0),
        composer,
        24966,
        234
    )
    val scopeUpdate = ComposeHelpers.endGroupsAndScope(composer, false, true, false, false)
    if (scopeUpdate != null) {
        scopeUpdate.d = SectionRecompose(state, viewModel, changed, 0)
    }
}

/** A call row's restart block: the row again with the caller's flags forced. */
class CallRowRecompose(
    private val item: AiCallRow,
    private val expanded: Boolean,
    private val viewModel: AiAnalysisViewModel,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (A0.q_2, Int) -> Unit {
    override fun invoke(composer: A0.q_2, ignored: Int) = CallRowItem(item, expanded, viewModel, composer, A0.s_2.b0(changed or 1))
}
