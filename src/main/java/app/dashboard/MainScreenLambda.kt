/*
 * Puts about two dozen composable calls behind one (composer, changed) function type. Each
 * instance stores an integer, a kind and one untyped payload, and invoke branches on kind and
 * casts the payload to the type that branch expects. Most branches pass a flags value derived from
 * the stored integer. Kind 11 passes the stored integer and the incoming changed value through as
 * they are, and kinds 16 to 18 read the integer as an item index into the payload's intervals.
 */
package app.dashboard

import app.callrecord.ChartComposables
import app.customer.form.CustomerComponents
import app.dashboard2.KpiActions
import app.feedback.sync.SheetUiHelpers
import app.identity.IdentityScreens
import app.managerreport.ManagerReportScreens
import app.nav.surveyorTabRow
import app.nav.NavigationController
import app.notification.MessageStats
import app.order.tracking.OrderTrackingUiKt
import app.publicsea.PublicSeaComposables
import app.report.ui.ReportUiHelpers
import app.ui.callanalysis.EditScreen
import calls.CallListUiState
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.AuditLogDto
import com.brisatra.app.data.remote.api.AuditLogItemDto
import com.brisatra.app.data.remote.api.CallStatusDto
import com.brisatra.app.data.remote.api.FollowUpEfficiencyDto
import com.brisatra.app.data.remote.api.ManagerReportStatsDto
import com.brisatra.app.data.remote.api.MyHistoryItemDto
import com.brisatra.app.data.remote.api.OrderStatsDto
import com.brisatra.app.data.remote.api.OrderTrackingDto
import com.brisatra.app.data.remote.api.PublicSeaFlowItemDto
import com.brisatra.app.data.remote.api.WorkerSheetHoleDto
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Two-argument (Composer, changed) lambda; `kind` selects the composable to call.
 *
 * `flagsOrIndex` is the recomposition changed flags for most kinds,
 * the selected tab for kind 11 and the item index for kinds 16-18.
 */
class MainScreenLambda(
    private val flagsOrIndex: Int,
    private val kind: Int,
    private val param: Any?
) : Lambda<Unit>(2), Function2<A0.q_2, Int, Unit> {

    /**
     * Fixes kind to 11 and keeps onSelect as the payload, so the selected index travels in
     * flagsOrIndex.
     */
    constructor(selectedIndex: Int, onSelect: (Int) -> Unit) : this(selectedIndex, 11, onSelect)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: A0.q_2, changed: Int) {
        // Bit 0 is forced on before conversion, e.g. a stored 6 becomes 7 and a stored 7 stays 7;
        // the incoming changed argument plays no part here.
        val flags = A0.s_2.b0(flagsOrIndex or 0b1)

        when (kind) {
            // In every casting branch, a payload of the wrong type for its kind, or a null
            // payload, makes the cast throw.
            0 -> ReportUiHelpers.CallStatusCard(param as CallStatusDto, composer, flags)
            1 -> ReportUiHelpers.FollowUpEfficiencyCard(param as FollowUpEfficiencyDto, composer, flags)
            2 -> ChartComposables.MyHistoryItem(param as MyHistoryItemDto, composer, flags)
            3 -> (param as F1.s_2).a(flags, composer)
            4 -> (param as F1.x_2).a(flags, composer)
            5 -> IdentityScreens.IdentityHomeScreen(param as NavigationController, composer, flags)
            6 -> ManagerReportScreens.statsSummary(param as ManagerReportStatsDto, composer, flags)
            7 -> android.support.v4.media.session.b_2.l(param as MessageStats, composer, flags)
            8 -> KpiActions.OrderStats(param as OrderStatsDto, composer, flags)
            9 -> OrderTrackingUiKt.CurrentStageSummary(param as OrderTrackingDto, composer, flags)
            10 -> PublicSeaComposables.showSeaFlowItemRow(param as PublicSeaFlowItemDto, composer, flags)
            // The surveyor's bar's row of three tabs, moved to app/nav/SurveyorBarBody.kt.
            11 -> surveyorTabRow(flagsOrIndex, param, composer, changed)
            12 -> SheetUiHelpers.WorkerSheetHole(param as WorkerSheetHoleDto, composer, flags)
            13 -> (param as androidx.compose.ui.platform.f0_2).a(flags, composer)
            14 -> android.support.v4.media.session.b_2.a(param as androidx.navigation.compose.m_2, composer, flags)
            15 -> (param as b0.I_2).a(flags, composer)
            16 -> {
                // 0xb keeps bits 0, 1 and 3 of changed, so the test passes only when bit 1 is the
                // sole one of them set, e.g. changed 2 or 6 but not 3 or 10; together with
                // composer.G() that calls composer.T() and emits no item content.
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val provider = param as h0.j_2
                    // flagsOrIndex counts across all intervals here; subtracting the found
                    // interval's a gives the position inside it, e.g. index 7 in an interval with
                    // a = 5 yields local index 2.
                    val interval = provider.b.g.k(flagsOrIndex)
                    val localIndex = flagsOrIndex - interval.a
                    val content = (interval.c as h0.e_2).c
                    content.invoke(provider.c, localIndex, composer, 0)
                }
            }
            17 -> {
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Same index mapping as kind 16, but the content gets i0.l_2.a first and 6
                    // last instead of the provider's c and 0.
                    val interval = (param as i0.k_2).b.h_2.k(flagsOrIndex)
                    val localIndex = flagsOrIndex - interval.a
                    (interval.c as i0.g_2).d.invoke(i0.l_2.a, localIndex, composer, 6)
                }
            }
            18 -> {
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Same mapping again, with the intervals reached through P() on the payload's
                    // b and k0.t_2.a passed first.
                    val interval = (param as k0.o_2).b.P().k(flagsOrIndex)
                    val localIndex = flagsOrIndex - interval.a
                    (interval.c as k0.l_2).b.invoke(k0.t_2.a, localIndex, composer, 0)
                }
            }
            19 -> o0.N_2.f(param as app.ui.evlato.E_2, composer, flags)
            20 -> app.ui.callanalysis.DetailScreen.CallStatsCard(param as CallListUiState, composer, flags)
            21 -> (param as x0.s2).a(flags, composer)
            22 -> (param as y0.g_2).a(flags, composer)
            23 -> CustomerComponents.EvlaToItem(param as EvlaToDto, composer, flags)
            24 -> EditScreen.AuditLogItem(param as AuditLogDto, composer, flags)
            else -> EditScreen.AuditLogEntry(param as AuditLogItemDto, composer, flags)
        }
    }
}
