/*
 * Re-invokes one of many composables with two captured arguments, dispatching on a numeric id
 * fixed when the lambda is built. Each instance holds first, second, the caller's changed flags
 * and id, and invoke receives a Composer and a changed value. Ids that inline a call cast composer
 * and both captured arguments to that composable's parameter types and forward flags computed from
 * changedFlags. Other ids build a dedicated restart object from the same three captured values and
 * hand it composer and changed unchanged. The mapping from id to argument types must stay in step
 * with whoever constructs the lambda, or a cast fails at runtime.
 */
package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.updateChangedFlags
import app.nav.NavigationController
import app.dashboard.DashboardViewModel
import app.dashboard.DashboardUiState
import app.dailyreport.DailyReportViewModel
import app.dailyreport.DailyReportViewModel2
import app.dailyreport.DailyReportViewModel3
import app.dashboard2.DashboardComponents
import app.dashboard2.DashboardViewModel as DashboardViewModel2
import app.dashboard2.LeaderboardEntry
import app.ui.sales.NavRouteAction
import app.ui.compose.CustomerViewModel
import app.ui.content.ModifierChain
import app.ui.border.BorderBuilder
import app.ui.clip.ClipModifiers
import app.ui.kpi.KpiActions
import app.ui.chart.BarChartComposables
import app.common.showMonthlyProfitChart
import app.common.showSearchScreen
import app.common.showTagChip
import app.finance.costStatsScreen
import app.finance.CostStatsViewModel
import app.finance.FinanceHomeViewModel
import app.finance.FinanceCostViewModel
import app.finance.FinanceCostViewModel2
import app.finance.FinanceViewModel
import app.finance.FinanceAuditViewModel
import app.finance.TrendState
import app.auth.LoginViewModel
import app.managerreport.ManagerReportScreen
import app.managerreport.ManagerReportViewModel
import app.followup.ui.ComposableContent
import app.feedback.sync.SheetUiHelpers
import app.storage.ComposeTypography
import app.callrecord.ChartComposables
import app.report.ui.ReportUiHelpers
import com.brisatra.app.data.remote.api.CallStatsDto
import com.brisatra.app.data.remote.api.CustomerAnalysisKpi
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.NotificationDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import com.brisatra.app.data.remote.api.TeamSummaryDto
import com.brisatra.app.data.remote.api.UserReportItemDto

/**
 * Shared restart lambda for composables: [id] selects which composable is
 * re-invoked with the captured [first] and [second] arguments.
 */
class SwitchingLambda(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val changedFlags: Int,
    @JvmField val id: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Always returns Unit whatever branch runs, so any result of a delegated restart object is
     * discarded. The changed argument is cast to Number, but the forwarded flags are computed from
     * changedFlags only.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Each id fixes the types that first and second must have; e.g. id 2 expects a String and
        // a Map of String to String, and a mismatch throws ClassCastException at the cast. Any id
        // not listed, including negatives and ids above 28, falls to the manager report list
        // restart.
        when (this.id) {
            0 -> {
                // A null composer fails this cast, since Composer is non-null here, before any
                // composable runs.
                composer as Composer
                (changed as Number).toInt()
                // first must be an Array of ProvidedValue; copyOf hands the provider a new array
                // with the same elements, and second is the content lambda run with those values
                // provided.
                CompositionLocalProvider(
                    *(this.first as Array<out ProvidedValue<*>>).copyOf(),
                    this.second as Function2<Composer?, Int, Unit>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // Every branch that calls a composable directly, apart from id 28, forwards
            // changedFlags with its lowest bit set and then passed through updateChangedFlags;
            // e.g. captured flags 6 become 7 before the update, and odd flags are unchanged by the
            // OR.
            1 -> {
                composer as Composer
                (changed as Number).toInt()
                // Single-value variant of id 0: first is one ProvidedValue rather than an array.
                CompositionLocalProvider(
                    this.first as ProvidedValue<*>,
                    this.second as Function2<Composer?, Int, Unit>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            2 -> {
                composer as Composer
                (changed as Number).toInt()
                showTagChip(
                    this.first as String,
                    this.second as Map<String, String>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // Delegating branches create a fresh restart object on each call from first, second
            // and changedFlags, and pass composer and changed on without casting them here.
            3 -> ClientAnalysisScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            // first and second are the older dashboard package's UI state and view model; id 14
            // instead takes the view model from the dashboard2 package, imported under the alias
            // DashboardViewModel2.
            4 -> {
                composer as Composer
                (changed as Number).toInt()
                ReportUiHelpers.ReportContent(
                    this.first as DashboardUiState,
                    this.second as DashboardViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // second is cast to a Function2 of Composer and Int, the same content shape used by
            // ids 0 and 1.
            5 -> {
                composer as Composer
                (changed as Number).toInt()
                ReportUiHelpers.CustomerKpiRow(
                    this.first as CustomerAnalysisKpi,
                    this.second as Function2<Composer?, Int, Unit>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            6 -> DailyReportScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            7 -> DailyReportHistoryScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            // Ids 8, 9 and 12 share a shape, with a DTO as first and an ItemClickAction as second;
            // id 10 differs by taking a List of String as second.
            8 -> {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.TeamRangeRow(
                    this.first as TeamRangeRowDto,
                    this.second as ItemClickAction,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            9 -> {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.DailyReportCard(
                    this.first as DailyReportDto,
                    this.second as ItemClickAction,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            10 -> {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.TeamSummary(
                    this.first as TeamSummaryDto,
                    this.second as List<String>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            11 -> TeamDailyReportScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            12 -> {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.UserReportItem(
                    this.first as UserReportItemDto,
                    this.second as ItemClickAction,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // Ids 13 and 14 both take a String as second, but first differs: a CallStatsDto here
            // and a view model at id 14.
            13 -> {
                composer as Composer
                (changed as Number).toInt()
                DashboardComponents.CallStatsCard(
                    this.first as CallStatsDto,
                    this.second as String,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            14 -> {
                composer as Composer
                (changed as Number).toInt()
                DashboardComponents.CallStatsSection(
                    this.first as DashboardViewModel2,
                    this.second as String,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // second is a NavRouteAction here, while id 17 takes a plain no-argument Function0
            // returning Unit.
            15 -> {
                composer as Composer
                (changed as Number).toInt()
                DashboardComponents.NotificationItem(
                    this.first as NotificationDto,
                    this.second as NavRouteAction,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            16 -> DashboardScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            17 -> {
                composer as Composer
                (changed as Number).toInt()
                DashboardComponents.SalesUserItem(
                    this.first as LeaderboardEntry,
                    this.second as Function0<Unit>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // first is the NavigationController and second the CustomerViewModel, in that order;
            // swapping them at construction throws at the first cast.
            18 -> {
                composer as Composer
                (changed as Number).toInt()
                showSearchScreen(
                    this.first as NavigationController,
                    this.second as CustomerViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // second is a three-argument lambda whose first parameter is untyped (Any?), followed
            // by a Composer and an Int.
            19 -> {
                composer as Composer
                (changed as Number).toInt()
                ClipModifiers.ClipContent(
                    this.first as ModifierChain,
                    this.second as Function3<Any?, Composer?, Int, Unit>,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
            }

            // Ids 20 through 27 all delegate, each to its own restart class, with no casting done
            // in this lambda.
            20 -> CostStatsScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            21 -> FinanceHomeScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            22 -> OrderProfitScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            23 -> FinanceProfileScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            24 -> ProfitLossScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            25 -> ReceivablesScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            26 -> ReimbursementScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            27 -> LoginScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)

            // first is itself the ComposableContent that gets invoked, and second is passed
            // through uncast as its argument. The OR is applied after updateChangedFlags here,
            // unlike the other direct calls; e.g. if the update yields 6, 7 is passed.
            28 -> {
                composer as Composer
                (changed as Number).toInt()
                (this.first as ComposableContent).invoke(
                    this.second,
                    composer,
                    updateChangedFlags(this.changedFlags) or 1
                )
            }

            else -> ManagerReportListScreenRestart(this.first, this.second, this.changedFlags).invoke(composer, changed)
        }
        return Unit
    }
}
