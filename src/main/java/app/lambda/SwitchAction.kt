/*
 * Runs one no-argument action chosen by an integer tag. `invoke` switches on `kind`, casts `first`
 * and `second` to the types that tag expects, and then does one of three things: writes view model
 * state, calls a callback with a field of the given item, or passes both values to a top-level
 * function. The instance keeps no mutable state of its own, so each call repeats the same action
 * with the same captured values. If `kind` does not match the runtime types of `first` and
 * `second`, a ClassCastException is thrown inside `invoke`.
 */
package app.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.navigation.NavController
import app.dashboard.DashboardGrouping
import app.dashboard.DashboardPeriod
import app.dashboard.DashboardViewModel
import app.finance.CostStatsViewModel
import app.finance.FinanceCostViewModel
import app.finance.FinanceHomeViewModel
import app.finance.FinanceRecordsViewModel
import app.finance.FinanceTab
import app.finance.QueryEntry
import app.shared.FinanceSelection
import app.ui.sales.CustomerFilter
import app.ui.sales.CustomerListViewModel
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AuditChangeDto
import com.brisatra.app.data.remote.api.DailyReportCommentDto
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.IntentLevelItem
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import com.brisatra.app.data.remote.api.SalesAnalysisItem
import com.brisatra.app.data.remote.api.SheetAuditDto
import com.brisatra.app.data.remote.api.SourceItem
import com.brisatra.app.data.remote.api.StageDetailItem
import com.brisatra.app.data.remote.api.TagGroupDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import com.brisatra.app.data.remote.api.UserReportItemDto
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one of several captured UI actions; [kind] selects the action and
 * [first] and [second] hold the values it works on.
 */
@Suppress("UNCHECKED_CAST")
class SwitchAction(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : kotlin.jvm.internal.Lambda<Unit>(0), Function0<Unit> {

    /**
     * Fixes `kind` at 12, so `invoke` later casts `navigator` to C3.p_2 and `entry` to C3.m_2 and
     * calls `d`. `marker` is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(navigator: C3.p_2, entry: C3.m_2, marker: Boolean) : this(navigator, 12, entry)

    /**
     * No branch checks types before casting, so `first` and `second` must match what the chosen
     * kind expects. Any value not listed, negative numbers included, takes the else branch.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // The loop reads only indices below `size`, because the `values` array can hold
                // unused trailing slots. For example, a set of 3 in a capacity-16 array passes
                // exactly three elements.
                val set = first as IdentityArraySet<*>
                val values = set.values
                val size = set.size
                for (i in 0 until size) {
                    (second as A0.x_2).z(values[i] as Any)
                }
            }
            // The filter is written before `reload` is called, so any read of `filter` during the
            // reload sees the chosen value.
            1 -> {
                val viewModel = first as CustomerListViewModel
                val filter = second as CustomerFilter
                viewModel.filter.value = filter
                viewModel.reload()
            }
            // The body, moved to app/ui/sales/CustomerRowLongPress.kt.
            2 -> app.ui.sales.selectCustomerRow(first, second)
            // The body, moved to app/ui/sales/FilterSectionItems.kt.
            3 -> app.ui.sales.clearChosenOptions(first, second)
            // The body, moved to app/dashboard/AnalysisPeriodSwitch.kt.
            4 -> app.dashboard.switchAnalysisPeriod(first, second)
            5 -> {
                (second as MutableState<Boolean>).value = false
                (first as DashboardViewModel).applyFilter(null)
            }
            // The bodies of kinds 6 and 7, moved to app/dashboard/AnalysisGroupingSwitch.kt.
            6 -> app.dashboard.switchAnalysisGrouping(first, second)
            7 -> app.dashboard.switchAnalysisTagGroup(first, second)
            // Kinds 8 to 11, 13 and 18 share one shape: `first` is an untyped callback, and it
            // receives one field taken from the item in `second`. For example, kind 8 passes the
            // item's `level`.
            8 -> {
                (first as (Any?) -> Unit)((second as IntentLevelItem).level)
            }
            9 -> {
                (first as (Any?) -> Unit)((second as SalesAnalysisItem).userId)
            }
            10 -> {
                (first as (Any?) -> Unit)((second as SourceItem).source)
            }
            11 -> {
                (first as (Any?) -> Unit)((second as StageDetailItem).name)
            }
            12 -> {
                (first as C3.p_2).d(second as C3.m_2)
            }
            13 -> {
                (first as (Any?) -> Unit)((second as DailyReportCommentDto).id)
            }
            // The bodies of kinds 14 to 17 (the team daily report's), moved to app/dailyreport/TeamReportSwitch.kt.
            14 -> app.dailyreport.openTeamDayReport(first, second)
            15 -> app.dailyreport.openTeamUserReport(first, second)
            16 -> app.dailyreport.switchTeamRange(first, second)
            17 -> app.dailyreport.openTeamRangeRow(first, second)
            18 -> {
                (first as (Any?) -> Unit)((second as PendingSalesConfirmDto).order_id)
            }
            // The body, moved to app/lambda/ManagerReportOpen.kt.
            19 -> openManagerReport(first, second)
            // Kinds 20 and 24 pass `second` to the callback unchanged, with no cast of the
            // argument.
            20 -> {
                (first as (Any?) -> Unit)(second)
            }
            // The segment is stored first and the tab is then set to "audit", so the audit tab
            // opens already on the chosen segment.
            21 -> {
                val viewModel = first as FinanceHomeViewModel
                viewModel.auditSegment.value = second as String
                viewModel.selectedTab.value = "audit"
            }
            // Kinds 22, 23 and 28 hand `first` and `second` to top-level functions uncast, so any
            // casting happens inside those functions.
            22 -> openAuditChange(first, second)
            23 -> openSheetAudit(first, second)
            24 -> {
                (first as (Any?) -> Unit)(second)
            }
            // `groupBy` is set before `loadStats` runs, so a load that reads it groups by the new
            // value.
            25 -> {
                val viewModel = first as CostStatsViewModel
                viewModel.groupBy.value = second as String
                viewModel.loadStats()
            }
            // Only the tab's `key` string is stored in `selectedTab`, not the FinanceTab object.
            26 -> {
                val key = (second as FinanceTab).key
                (first as FinanceHomeViewModel).selectedTab.value = key
            }
            27 -> {
                // The status filter is written before `load`, following the same write-then-load
                // order as the other view model branches.
                val viewModel = first as FinanceCostViewModel
                viewModel.statusFilter.value = second as String
                viewModel.load()
            }
            28 -> openQueryEntry(first, second)
            else -> {
                // Every kind not matched above lands here, so `first` must be a
                // FinanceRecordsViewModel and `second` a String, or the casts throw.
                val viewModel = first as FinanceRecordsViewModel
                viewModel.searchQuery.value = second as String
                viewModel.loadData()
            }
        }
    }
}
