// ScreenSectionLambda's kind 0 (the AI hub's frame, the Scaffold's content of callAnalysisDetailScreen: the tab row over
// the selected tab's body), moved here unchanged so that it builds while the merge's other kinds wait for theirs (the kind
// calls it); OverviewSections is the merge for the kinds in the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import app.ui.callanalysis.CallAnalysisScreenKt
import app.ui.sales.WorkbenchContent
import app.ui.tabs.TabIndicator

fun analysisHubFrame(p1: Any?, p2: Any?, p3: Any?, captured: Any?, payload: Any?) {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller's flags do not settle whether the padding changed, the composer
                // compares it directly. The body is skipped only when the padding is unchanged and
                // the composer allows skipping.
                if (((if ((changed and 14) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val paddedModifier = Modifier.padding(padding)
                val fillMaxSize = Modifier.fillMaxSize()
                val columnModifier = paddedModifier.then(fillMaxSize)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = g0.u_2.a(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = g1.W_2.i(columnModifier)
                // Checked once and reused for every nested node in this body, so all nodes are
                // judged against the same applier.
                val validApplier = composer.applier is i1.o0_2
                if (!validApplier) {
                    A0.s_2.H()
                }
                composer.startReusableNode()
                if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                A0.s_2.Y(composer, localMap, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on first insertion or when the stored one differs,
                // which avoids a redundant node update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) { A0.m_2.i(keyHash, composer, keyHash, setKeyHash) }
                A0.m_2.j(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                val uiState = captured as State<AiAnalysisUiState>
                // The team view has four tabs and the personal view has two. The tab row and the
                // content below must use this same list.
                val list: List<AnalysisTab> = if (uiState.value.showTeamTabs) listOf(AnalysisTab.OVERVIEW, AnalysisTab.CALLS, AnalysisTab.GROUP, AnalysisTab.REPORT) else listOf(AnalysisTab.OVERVIEW, AnalysisTab.MY)
                // indexOf gives -1 when the selected tab is not in the current list, for example
                // MY while team tabs are shown. Clamping to 0 highlights the first tab instead of
                // passing -1 to the tab row.
                val tabIndex = list.indexOf(uiState.value.selectedTab).coerceAtLeast(0)
                val containerColor = WidgetsKt.panelBackground
                val contentColor = WidgetsKt.accentColor
                val mutableUiState = uiState as MutableState<AiAnalysisUiState>
                val indicator = I0.r_2.b(composer, 1686920794, TabIndicator(list, mutableUiState, 1))
                val divider = AnalysisLambdas.tabDivider
                val viewModel = payload as AiAnalysisViewModel
                app.ui.community.N4_2.a(tabIndex, null, containerColor, contentColor, 14, indicator, divider, I0.r_2.b(composer, -1700622246, WorkbenchContent(list, mutableUiState, viewModel, 17)), composer, 14380416)
                val boxModifier = fillMaxSize.background(containerColor, RectangleShape)
                composer.startReplaceableGroup(733328855)
                val boxPolicy = g0.q_2.c(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxContent = g1.W_2.i(boxModifier)
                if (!validApplier) {
                    A0.s_2.H()
                }
                composer.startReusableNode()
                if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
                A0.s_2.Y(composer, boxPolicy, setMeasurePolicy)
                A0.s_2.Y(composer, boxLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) { A0.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash) }
                A0.m_2.j(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                // Content is chosen by the enum ordinal, not by the tab's position in list.
                // Reordering the AnalysisTab constants therefore changes which screen each ordinal
                // shows. Each branch has its own group key, so switching tabs replaces the group
                // instead of reusing the previous tab's slots.
                when (uiState.value.selectedTab.ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(-1862927726)
                        AiOverviewScreenKt.OverviewTab(uiState.value, viewModel, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    1 -> {
                        composer.startReplaceableGroup(-1862927669)
                        CallAnalysisScreenKt.CallsTab(uiState.value, viewModel, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    2 -> {
                        composer.startReplaceableGroup(-1862927617)
                        AfterSaleViewModel2.GroupTab(uiState.value, viewModel, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    3 -> {
                        composer.startReplaceableGroup(-1862927556)
                        CallAnalysisScreenKt.ReportTab(uiState.value, viewModel, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    4 -> {
                        composer.startReplaceableGroup(-1862927506)
                        CallAnalysisScreenKt.MyTab(uiState.value, viewModel, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        // An empty group keeps group start and end calls balanced when no tab
                        // matches.
                        composer.startReplaceableGroup(-1862927467)
                        composer.endReplaceableGroup()
                    }
                }
                a0.c_2.v(composer, false, true, false, false)
                a0.c_2.v(composer, false, true, false, false)
}
