package app.dashboard

import androidx.compose.foundation.layout.FillElement
import app.callrecord.ChartComposables
import app.customer.form.CustomerComponents
import app.dashboard2.KpiActions
import app.feedback.sync.SheetUiHelpers
import app.identity.IdentityScreens
import app.managerreport.ManagerReportScreens
import app.nav.NavigationController
import app.navbar.NavBarItems
import app.notification.MessageStats
import app.order.tracking.OrderTrackingUiKt
import app.publicsea.PublicSeaComposables
import app.report.ui.ReportUiHelpers
import app.tabs.TabSelectLambda
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.EditScreen
import app.ui.callanalysis.NavIcons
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
     * Tab-row constructor: kind is fixed at 11, and the index selects home for 0, task for 1 and
     * mine for 2; any other value leaves no tab selected.
     */
    constructor(selectedIndex: Int, onSelect: (Int) -> Unit) : this(selectedIndex, 11, onSelect)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: A0.q_2, changed: Int) {
        // Computed for every kind, but kinds 11 and 16-18 never use it, since flagsOrIndex holds
        // an index for them.
        val flags = A0.s_2.b0(flagsOrIndex or 0b1)

        when (kind) {
            // param's runtime type must match the cast for its kind; the constructor takes Any?,
            // so a mismatch throws ClassCastException only when invoked.
            0 -> ReportUiHelpers.CallStatusCard(param as CallStatusDto, composer, flags)
            1 -> ReportUiHelpers.FollowUpEfficiencyCard(param as FollowUpEfficiencyDto, composer, flags)
            2 -> ChartComposables.MyHistoryItem(param as MyHistoryItemDto, composer, flags)
            // Kinds 3, 4, 13, 15, 21 and 22 call a on param itself, with flags first and composer
            // second.
            3 -> (param as F1.s_2).a(flags, composer)
            4 -> (param as F1.x_2).a(flags, composer)
            5 -> IdentityScreens.IdentityHomeScreen(param as NavigationController, composer, flags)
            6 -> ManagerReportScreens.statsSummary(param as ManagerReportStatsDto, composer, flags)
            7 -> android.support.v4.media.session.b_2.l(param as MessageStats, composer, flags)
            8 -> KpiActions.OrderStats(param as OrderStatsDto, composer, flags)
            9 -> OrderTrackingUiKt.CurrentStageSummary(param as OrderTrackingDto, composer, flags)
            10 -> PublicSeaComposables.showSeaFlowItemRow(param as PublicSeaFlowItemDto, composer, flags)
            11 -> {
                // Kinds 11 and 16-18 test the invoke-time changed value (bits 0xb equal to 2)
                // instead of stored flags; composer.T() replaces the content only when
                // composer.G() is also true.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Row holding the three bottom tabs
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val arrangement = g0.k_2.f
                    val alignment = N0.b_2.f0
                    composer.Z(693286680)
                    val measurePolicy = g0.d0_2.a(arrangement, alignment, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val skippableContent = g1.W_2.i(fillModifier)
                    // Any other type in composer.a ends in A0.s_2.H() followed by a thrown
                    // NullPointerException, so the row is never built for it.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // Exactly one of composer.o(nodeFactory) or composer.o0() runs; the two
                    // A0.s_2.Y calls below run in both cases.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setKeyHash = i1.i_2.f
                    // The key-hash setter runs when composer.O is true or when composer.O()
                    // differs from the hash read earlier from composer.P.
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    skippableContent.invoke(A0.M0_2(composer), composer, 0)
                    composer.Z(2058660585)

                    // Tab order is fixed: home, task, mine, matching selected indices 0, 1, 2 and
                    // TabSelectLambda kinds 11, 12, 13.
                    val homeIcon = DetailScreen.homeIcon()
                    val homeSelected = flagsOrIndex == 0
                    composer.Z(-1813351987)
                    val onSelect = param as (Int) -> Unit
                    val homeChanged = composer.g(onSelect)
                    // A new TabSelectLambda is built and passed to composer.l0 only if
                    // composer.g(onSelect) is true or composer.O() returned A0.l_2.a; otherwise
                    // the object from composer.O() is reused. The task and mine tabs repeat this
                    // under their own composer.Z keys.
                    var onHomeClick = composer.O()
                    val empty = A0.l_2.a
                    if (homeChanged || onHomeClick === empty) {
                        onHomeClick = TabSelectLambda(11, onSelect)
                        composer.l0(onHomeClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(homeIcon, "首页", homeSelected, onHomeClick as () -> Unit, composer, 48)

                    // Filled.Assignment icon, built once and cached
                    val assignmentIcon = SheetUiHelpers.assignmentIcon ?: run {
                        val builder = X0.d_2("Filled.Assignment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultNodes = X0.G_2.a
                        val fill = T0.L_2(T0.r_2.b)
                        val path = A0.g1_2(3)
                        path.v(19.0f, 3.0f)
                        path.s(-4.18f)
                        path.l(14.4f, 1.84f, 13.3f, 1.0f, 12.0f, 1.0f)
                        path.m(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f)
                        path.t(5.0f, 3.0f)
                        path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.B(14.0f)
                        path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.s(14.0f)
                        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.t(21.0f, 5.0f)
                        path.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.j()
                        path.v(12.0f, 3.0f)
                        path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        path.y(-0.45f, 1.0f, -1.0f, 1.0f)
                        path.y(-1.0f, -0.45f, -1.0f, -1.0f)
                        path.y(0.45f, -1.0f, 1.0f, -1.0f)
                        s5.n_2.t(path, 14.0f, 17.0f, 7.0f, 17.0f)
                        path.B(-2.0f)
                        path.s(7.0f)
                        path.B(2.0f)
                        path.j()
                        path.v(17.0f, 13.0f)
                        path.t(7.0f, 13.0f)
                        path.B(-2.0f)
                        path.s(10.0f)
                        path.B(2.0f)
                        path.j()
                        path.v(17.0f, 9.0f)
                        path.t(7.0f, 9.0f)
                        s5.n_2.y(path, 7.0f, 7.0f, 10.0f, 2.0f)
                        X0.d_2.a(builder, path.c, 0, fill)
                        val icon = builder.b()
                        // Stored before it is returned, so any later call finds the field non-null
                        // and skips the builder.
                        SheetUiHelpers.assignmentIcon = icon
                        icon
                    }
                    val taskSelected = flagsOrIndex == 1
                    composer.Z(-1813351710)
                    val taskChanged = composer.g(onSelect)
                    var onTaskClick = composer.O()
                    if (taskChanged || onTaskClick === empty) {
                        onTaskClick = TabSelectLambda(12, onSelect)
                        composer.l0(onTaskClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(assignmentIcon, "任务", taskSelected, onTaskClick as () -> Unit, composer, 48)

                    val mineIcon = NavIcons.mineIcon()
                    val mineSelected = flagsOrIndex == 2
                    composer.Z(-1813351437)
                    val mineChanged = composer.g(onSelect)
                    var onMineClick = composer.O()
                    if (mineChanged || onMineClick === empty) {
                        onMineClick = TabSelectLambda(13, onSelect)
                        composer.l0(onMineClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(mineIcon, "我的", mineSelected, onMineClick as () -> Unit, composer, 48)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            12 -> SheetUiHelpers.WorkerSheetHole(param as WorkerSheetHoleDto, composer, flags)
            13 -> (param as androidx.compose.ui.platform.f0_2).a(flags, composer)
            14 -> android.support.v4.media.session.b_2.a(param as androidx.navigation.compose.m_2, composer, flags)
            15 -> (param as b0.I_2).a(flags, composer)
            16 -> {
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // flagsOrIndex is an item index across all intervals here. Example: with
                    // flagsOrIndex 7 and interval.a 5, the content receives localIndex 2.
                    val provider = param as h0.j_2
                    val interval = provider.b.g.k(flagsOrIndex)
                    val localIndex = flagsOrIndex - interval.a
                    // interval.c must be an h0.e_2, or the cast throws ClassCastException.
                    val content = (interval.c as h0.e_2).c
                    content.invoke(provider.c, localIndex, composer, 0)
                }
            }
            17 -> {
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Same index arithmetic as kind 16; invoke gets 6 as its last argument here,
                    // but 0 in kinds 16 and 18.
                    val interval = (param as i0.k_2).b.h_2.k(flagsOrIndex)
                    val localIndex = flagsOrIndex - interval.a
                    (interval.c as i0.g_2).d.invoke(i0.l_2.a, localIndex, composer, 6)
                }
            }
            18 -> {
                if ((0xb and changed) == 2 && composer.G()) {
                    composer.T()
                } else {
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
            // Any kind not listed, including negative values, reaches the else branch, which
            // requires param to be an AuditLogItemDto.
            24 -> EditScreen.AuditLogItem(param as AuditLogDto, composer, flags)
            else -> EditScreen.AuditLogEntry(param as AuditLogItemDto, composer, flags)
        }
    }
}
