/*
 * Draws the hub's 我的分析 tab as a full-size column with a header row, a caption when empty, and a
 * list. The header shows a count text built from state.myTotal and a button wired to
 * ViewModelAction(viewModel, 4). The column and the row go through the same setup sequence: a
 * policy, a hash and locals are captured, the applier is checked, a node branch is chosen, and
 * policy, locals and hash are set. The list's items come from ListItemFormatter. At the end,
 * SectionRecompose is attached to the returned scope with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

// The hub's 我的分析 tab (a sales user's own analyses): the first commit's AnalysisResultsContent, moved unchanged out of
// CallAnalysisScreenKt.kt (out: the hub's other tabs wait for pieces in no file); the hub page draws it for AnalysisTab.MY.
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
import app.ai.analysis.ListItemFormatter
import app.ai.analysis.SectionRecompose
import app.ai.analysis.ViewModelAction
import app.ai.analysis.AnalysisWidgets as WidgetsKt

/**
 * Both composer and changed are explicit. changed is passed unchanged into SectionRecompose at the
 * end.
 */
fun AnalysisResultsContent(
    state: AiAnalysisUiState,
    viewModel: AiAnalysisViewModel,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(-942702738)
    val modifier = N0.m_2.b
    // fillMaxSize is used twice, for the outer column and for the list below. The header row
    // instead starts from the plain modifier.
    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
    composer.Z(-483455358)
    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
    composer.Z(-1323940314)
    val columnHash = composer.P
    val columnLocals = composer.p()
    val nodeFactory = i1.i_2.b
    val columnContent = g1.W_2.i(fillMaxSize)
    // validApplier is computed once and reused by the row's check. When it is false, A0.s_2.H()
    // runs and a NullPointerException is thrown, so nothing after it is composed.
    val validApplier = composer.a is i1.o0_2
    if (!validApplier) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    // When composer.O is true, a node is made through nodeFactory. Otherwise composer.o0() runs.
    // The row repeats the same choice.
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
    // The composite hash is set only when composer.O is true or composer.O() differs from the
    // captured columnHash.
    if (composer.O || composer.O() != columnHash) {
        A0.m_2.i(columnHash, composer, columnHash, setCompositeHash)
    }
    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
    // The row gets 14 horizontally and 6 vertically. The same 14 is the list's side padding below,
    // so the header and the items line up.
    val horizontalPadding = 14f
    val rowModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, horizontalPadding, 6f)
    val horizontalArrangement = g0.k_2.g
    val verticalAlignment = N0.b_2.f0
    composer.Z(693286680)
    val rowPolicy = g0.d0_2.a(horizontalArrangement, verticalAlignment, composer)
    composer.Z(-1323940314)
    // The row captures its own hash and locals but reuses nodeFactory and the column's three
    // setters.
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
    // The count text is built from state.myTotal and the two caption pieces around it.
    val countText = q.s_2.b(state.myTotal, "主管分析完成后会出现在这里（共 ", " 条）")
    val textSize = T3.u_2.K(11)
    x0.g5_2.b(
        countText,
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
    // The header button's tap is ViewModelAction(viewModel, 4), and its content is
    // AnalysisComposables.resultsHeaderButton.
    x0.v1_2.t(
        ViewModelAction(viewModel, 4),
        null,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        AnalysisComposables.resultsHeaderButton,
        composer,
        805306368,
        510
    )
    a0.c_2.v(composer, false, true, false, false)
    x0.v1_2.j(null, 0.5f, WidgetsKt.colorSurface, composer, 432, 1)
    composer.Z(-841267903)
    // No loading flag is read in this section. The empty caption shows whenever analysisResults is
    // empty.
    if (state.analysisResults.isEmpty()) {
        WidgetsKt.Caption("暂无分析结果", composer, 6)
    }
    composer.t(false)
    // The 8 pairs with the 14 side padding in the list's four padding values, and the list's
    // arrangement gets 10f.
    val verticalPadding = 8f
    // The items are supplied by a ListItemFormatter holding the same state and viewModel with kind
    // 1.
    a.a_2.g(
        fillMaxSize,
        null,
        g0.X_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        false,
        g0.k_2.g(10f),
        null,
        null,
        false,
        ListItemFormatter(state, viewModel, 1),
        composer,
        24966,
        234
    )
    // This call takes the same four flags as the row's earlier closing call. A null result leaves
    // no restart lambda attached.
    val scopeUpdate = ComposeHelpers.endGroupsAndScope(composer, false, true, false, false)
    if (scopeUpdate != null) {
        // The lambda holds the same state, viewModel and changed with kind 1, so a rerun draws
        // this section from the same inputs.
        scopeUpdate.d = SectionRecompose(state, viewModel, changed, 1)
    }
}
