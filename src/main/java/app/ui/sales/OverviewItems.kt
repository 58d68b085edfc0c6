// Variant 15 of CustomerAnalysisLambda (the AI hub's overview list: the period picker, then the overview's panels, or the
// empty card while there is none), moved here so that it builds while the merge's other variants wait for theirs (the
// variant calls it). The fields are the merge's: first the overview, second the state, third the view model, fourth the
// picker menu's open flag. First-commit lines changed: its h0.f_2.s0(scope, x) calls read h0.s0(scope, x), as no
// declaration can add a static to LazyListScope; the flag is read as the MutableState<Boolean> that the picker takes
// (A0.f0_2 is the join for MutableState<Any?> and takes no type argument).
package app.ui.sales

import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AiOverviewContent
import app.ai.analysis.AiSalesPickerContent
import app.ai.analysis.OverviewSectionLambda
import app.ai.analysis.OverviewSections as ScreenSectionLambda
import app.ai.analysis.SubmitButtonContent
import com.brisatra.app.data.remote.api.AiOverviewDto

fun overviewItems(first: Any?, second: Any?, third: Any?, fourth: Any?, it: Any?): Any? {
                val scope = it as h0.f_2
                @Suppress("UNCHECKED_CAST")
                val selection = fourth as androidx.compose.runtime.MutableState<Boolean>
                val uiState = second as AiAnalysisUiState
                val viewModel = third as AiAnalysisViewModel
                h0.s0(scope, I0.m_2(-2142233759, AiSalesPickerContent(uiState, viewModel, selection, 3), true))
                val overview = first as AiOverviewDto?
                if (overview == null) {
                    h0.s0(scope, I0.m_2(1134853606, SubmitButtonContent(uiState, 1), true))
                } else {
                    h0.s0(scope, I0.m_2(-543998582, OverviewSectionLambda(overview, 0), true))
                    h0.s0(scope, I0.m_2(-959325399, OverviewSectionLambda(overview, 2), true))
                    h0.s0(scope, I0.m_2(-1374652216, OverviewSectionLambda(overview, 4), true))
                    h0.s0(scope, I0.m_2(-1789979033, OverviewSectionLambda(overview, 6), true))
                    h0.s0(scope, I0.m_2(2089661446, ScreenSectionLambda(uiState, 2, overview), true))
                    h0.s0(scope, I0.m_2(1674334629, OverviewSectionLambda(overview, 9), true))
                    h0.s0(scope, I0.m_2(1259007812, OverviewSectionLambda(overview, 11), true))
                    h0.s0(scope, I0.m_2(843680995, AiOverviewContent(overview, viewModel, 1), true))
                }
                return Unit
}
