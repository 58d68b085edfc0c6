// Variant 1 of CustomerAnalysisLambda (the customer analysis list: the summary, then each section whose data is present),
// moved here so that it builds while the merge's other variants wait for theirs (the variant calls it). The fields are
// the merge's: first the state, second the analysis, third the view model, fourth the customer list's query. First-commit
// lines changed: its h0.f_2.s0(scope, x) calls read h0.s0(scope, x), as no declaration can add a static to LazyListScope;
// the state is read as A0.f0_2 (the join for MutableState<Any?> takes no type argument). FinanceRenderers is the merge
// for its kind 1 (the summary), DashboardSummaryItem, imported under the merge's name.
package app.ui.sales

import app.dashboard.CardContentLambda
import app.dashboard.CustomerAnalysisSections
import app.dashboard.CustomerListQueryUrl
import app.dashboard.DashboardDividers
import app.dashboard.DashboardGrouping
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.ui.sales.DashboardSummaryItem as FinanceRenderers
import com.brisatra.app.data.remote.api.CustomerAnalysisDto

fun customerAnalysisItems(first: Any?, second: Any?, third: Any?, fourth: Any?, it: Any?): Any? {
                val scope = it as h0.f_2
                val uiState = first as A0.f0_2
                val viewModel = third as DashboardViewModel
                // The finance item is always first. Every later section is added only when its
                // field is non-null or non-empty.
                h0.s0(scope, I0.m_2(434939534, FinanceRenderers(viewModel, 1, uiState), true))
                val dto = second as CustomerAnalysisDto
                val period = dto.period
                if (period != null) {
                    h0.s0(scope, I0.m_2(857464508, CardContentLambda(1, period), true))
                }
                val queryUrl = fourth as CustomerListQueryUrl
                h0.s0(scope, I0.m_2(451764343, CustomerAnalysisSections(dto, queryUrl, 1), true))
                // Funnel and stage detail sections appear only under STAGE grouping, and each only
                // when its data is present.
                if ((uiState.value as DashboardUiState).grouping == DashboardGrouping.STAGE) {
                    val funnel = dto.funnel
                    if (funnel != null) {
                        h0.s0(scope, I0.m_2(-1124626449, SalesScreenLambda(funnel, dto, queryUrl, 1), true))
                    }
                    if (dto.stageDetail.isNotEmpty()) {
                        h0.s0(scope, I0.m_2(1634847448, CustomerAnalysisSections(dto, queryUrl, 2), true))
                    }
                }
                if ((uiState.value as DashboardUiState).grouping == DashboardGrouping.TAG) {
                    // A null selectedTagGroupId matches no candidate here.
                    var group = dto.tagAnalysis.firstOrNull { candidate ->
                        val selectedId = (uiState.value as DashboardUiState).selectedTagGroupId
                        selectedId != null && candidate.groupId == selectedId
                    }
                    if (group == null) {
                        // No match by id: match the selected tag group by its name instead
                        group = dto.tagAnalysis.firstOrNull { candidate ->
                            candidate.group == (uiState.value as DashboardUiState).tagGroups.firstOrNull { tagGroup ->
                                val selectedId = (uiState.value as DashboardUiState).selectedTagGroupId
                                // The fallback compares each candidate's group with the name of
                                // the tag group that has the selected id.
                                selectedId != null && tagGroup.id == selectedId
                            }?.name
                        }
                    }
                    // If neither lookup finds a group, a placeholder item is shown instead of the
                    // tag card.
                    if (group != null) {
                        h0.s0(scope, I0.m_2(-1782932927, CardContentLambda(2, group), true))
                    } else {
                        h0.s0(scope, DashboardDividers.noTagGroupItem)
                    }
                }
                if (dto.salesAnalysis.isNotEmpty()) {
                    h0.s0(scope, I0.m_2(-113892773, SalesScreenLambda(2, dto, uiState, viewModel, false), true))
                }
                if (dto.intentLevels.isNotEmpty()) {
                    h0.s0(scope, I0.m_2(1457342010, CustomerAnalysisSections(dto, queryUrl, 3), true))
                }
                val callStatus = dto.callStatus
                if (callStatus != null) {
                    h0.s0(scope, I0.m_2(653082445, CardContentLambda(3, callStatus), true))
                }
                val followUpEfficiency = dto.followUpEfficiency
                if (followUpEfficiency != null) {
                    h0.s0(scope, I0.m_2(-991014479, CardContentLambda(0, followUpEfficiency), true))
                }
                if (dto.sourceDistribution.isNotEmpty()) {
                    h0.s0(scope, I0.m_2(-1266390503, CustomerAnalysisSections(dto, queryUrl, 0), true))
                }
                // The footer is always added last, after whichever optional sections were present.
                h0.s0(scope, DashboardDividers.footerItem)
                return Unit
}
