/*
 * Renders one composable destination per instance: route is fixed at construction, and each invoke
 * dispatches on it to a screen function, passing nav, a null slot and the composer. Destinations
 * that take arguments read them from entry.c() inside their branch, so each call uses the
 * arguments of the entry it is given. An absent value falls back to 0, or to "order" for the
 * review type, instead of failing. Route 19 gates its screen on two access checks, and every route
 * outside 0 to 26 ends in the else branch.
 */
package app.routes

import A0.q_2
import A0.s_2
import C3.G_2
import C3.c
import C3.m_2
import a0.i_2
import admin.ui.CallLogScreenKt
import app.access.AccessChecks
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.FeedbackScreens
import app.callrecord.ChartComposables
import app.charts.BarChartComposables
import app.common.showMonthlyProfitChart
import app.details.KpiActions
import app.details.NavArgumentFactory
import app.feedback.sync.SheetUiHelpers
import app.finance.CostStatsScreen
import app.finance.NavigationAction
import app.identity.IdentityScreens
import app.managerreport.ManagerHistoryScreens
import app.managerreport.ManagerReportScreens
import app.managerreport.ReportContentKt
import app.orders.ClipModifiers
import app.report.ui.ReportUiHelpers
import app.surveyor.MeasureTaskScreens
import app.surveyor.ui.MeasureTaskScreensKt
import app.ui.callanalysis.UiHelpers
import app.ui.border.BorderBuilder
import app.ui.session.AccountScreens
import kotlin.jvm.internal.Lambda

/**
 * Content of the composable destinations: [route] selects the screen, which gets [nav] and,
 * where the destination has one, the argument read from the back stack entry.
 */
class ComposableRouteScreen(
    @JvmField val nav: G_2,
    @JvmField val route: Int
) : Lambda<Unit>(4), Function4<i_2, m_2, q_2, Int, Unit> {

    override operator fun invoke(scope: i_2, entry: m_2, composer: q_2, changed: Int) {

        // Each instance stores only the number, so renumbering a branch changes which screen every
        // existing instance with that number shows; new destinations need a new index here.
        when (route) {
            0 -> {
                // With no argument container, orderId becomes 0, so the detail screen is asked for
                // id 0 rather than the composable throwing.
                val orderId = entry.c()?.getInt("id") ?: 0; ClipModifiers.orderDetail(nav, orderId, null, composer, 8)
            }
            1 -> {
                val customerId = entry.c()?.getInt("customerId") ?: 0; app.aftersale.ui2.AfterSaleCreateRoute.customerEdit(nav, customerId, null, composer, 8)
            }
            2 -> {
                UiHelpers.showEvlaToScreen(nav, null, composer, 8)
            }
            3 -> {
                ReportUiHelpers.DateDetailScreen(nav, null, composer, 8)
            }
            4 -> {
                ChartComposables.ChartContent(nav, null, composer, 8)
            }
            5 -> {
                BorderBuilder.ReportLoader(nav, null, composer, 8)
            }
            6 -> {
                ReportContentKt.reportRoute(nav, null, composer, 8)
            }
            7 -> {
                ManagerHistoryScreens.historyScreen(nav, null, composer, 8)
            }
            8 -> {
                ManagerReportScreens.screen(nav, null, composer, 8)
            }
            9 -> {
                ManagerReportScreens.reportScreen(nav, null, composer, 8)
            }
            10 -> {
                // The only branch that wraps nav, in NavigationAction with 4, and passes 0 instead
                // of 8 as the last argument.
                CallLogScreenKt.CallLogScreen(NavigationAction(4, nav), null, composer, 0)
            }
            11 -> {
                MeasureTaskScreensKt.renderHomeScreen(nav, null, composer, 8)
            }
            12 -> {
                MeasureTaskScreens.taskScreen(nav, null, composer, 8)
            }
            13 -> {
                AccountScreens.showMainScreen(nav, null, composer, 8)
            }
            14 -> {
                AfterSaleScreens.TicketScreen(nav, null, composer, 8)
            }
            15 -> {
                // feedbackDetail takes two null slots before the composer, one more than most
                // screens here.
                val ticketId = entry.c()?.getInt("id") ?: 0; SheetUiHelpers.feedbackDetail(nav, ticketId, null, null, composer, 8)
            }
            16 -> {
                val sheetId = entry.c()?.getInt("id") ?: 0; FeedbackScreens.FeedbackScreen(nav, sheetId, null, composer, 8)
            }
            17 -> {
                // Same id fallback to 0 as the other argument branches, inlined into the call.
                ClipModifiers.ticketDetail(nav, entry.c()?.getInt("id") ?: 0, null, null, composer, 8)
            }
            18 -> {
                IdentityScreens.IdentityHomeScreen(nav, null, composer, 8)
            }
            19 -> {
                // Without either access the screen is not shown; the effect runs instead.
                if (AccessChecks.hasFinanceAccess() || AccessChecks.hasSecondaryAccess()) { SheetUiHelpers.protectedScreen(nav, null, composer, 8) } else { s_2.e(composer, Unit, ComposableSingletons(nav, null)) }
            }
            20 -> {
                NavArgumentFactory.productDetail(nav, entry.c()?.getInt("id") ?: 0, null, composer, 8)
            }
            21 -> {
                val customerId = entry.c()?.getInt("id") ?: 0; app.finance.SheetAuditRoute.sheet(nav, customerId, null, composer, 8)
            }
            22 -> {
                // entry.c() is read twice; with no arguments at all, review is called with "order"
                // and 0.
                val type = entry.c()?.getString("type") ?: "order"; val id = entry.c()?.getInt("id") ?: 0; app.finance.FinanceReviewRoute.review(nav, type, id, null, composer, 8)
            }
            23 -> {
                app.ui.chart.BarChartComposables.BarChartSection(nav, null, composer, 8)
            }
            24 -> {
                ReportUiHelpers.ReimbursementScreen(nav, null, composer, 8)
            }
            25 -> {
                showMonthlyProfitChart(nav, null, composer, 8)
            }
            26 -> {
                KpiActions.kpiDetail(nav, null, composer, 8)
            }
            else -> {
                // Catches route 27 and above as well as any negative value, so a mistyped index
                // shows costStatsScreen without any error.
                CostStatsScreen.costStatsScreen(nav, null, composer, 8)
            }
        }
    }
}
