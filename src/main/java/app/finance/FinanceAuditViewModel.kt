/*
 * Builds a profit-and-loss summary for the selected period. loadSummary first sums approved
 * payments as income, subtracting refunds, over at most five pages. If the user may view costs, it
 * then fetches expense totals grouped by top category, and it publishes income and expenses
 * together as one ProfitLossData. Period, summary and loading are exposed as state flows, and each
 * new call cancels the previous job.
 */
package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.canViewCost
import com.brisatra.app.data.remote.api.CostTopAmountDto
import com.brisatra.app.data.remote.api.FinanceCostApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 盈亏看板 ViewModel
 */
class FinanceAuditViewModel(
    private val auditApi: FinancePaymentAuditApi,
    private val costApi:  FinanceCostApi,
) : ViewModel() {

    private val _period  = MutableStateFlow(DatePeriod.THIS_MONTH)
    val period: StateFlow<DatePeriod> = _period
    private val _summary = MutableStateFlow<ProfitLossData?>(null)
    val summary: StateFlow<ProfitLossData?> = _summary
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * Read once when the ViewModel is built, so a later permission change is not seen by this
     * instance.
     */
    val costsEnabled: Boolean = canViewCost()

    /**
     * Kept so the next loadSummary call can cancel a load that is still running before starting
     * its own.
     */
    private var loadJob: Job? = null

    /**
     * 加载收入（已通过的收款，最多 5 页）与支出统计
     */
    fun loadSummary() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _loading.value = true
            // The range is read once, so changing the period mid-load does not change this run's
            // requests.
            val (startDate, endDate) = _period.value.range()

            var totalIncome = 0.0
            var page = 1
            try {
                while (true) {
                    val resp = auditApi.getPendingAudit(buildMap {
                        put("status", "approved")
                        put("start_date", startDate)
                        put("end_date", endDate)
                        put("page", page.toString())
                        put("pageSize", "200")
                    })
                    // A failed page stops paging but keeps the income already summed from earlier
                    // pages.
                    if (!resp.isSuccessful) break
                    val items = resp.body()?.data?.data ?: emptyList()
                    // Refunds count as negative; a 300 payment plus a 50 refund adds 250.
                    totalIncome += items.sumOf { if (it.payment_type == "refund") -it.amount else it.amount }
                    // A page with fewer than 200 items is the last one; otherwise, after page 5 is
                    // full, ++page gives 6 and the loop stops, capping income at 1,000 records.
                    if (items.size < 200 || ++page > 5) break
                }
            } catch (e: Exception) {
                // 请求失败时保留已汇总的收入
            }

            var totalExpense = 0.0
            var byTop = emptyList<CostTopAmountDto>()
            if (costsEnabled) {
                try {
                    val costResp = costApi.stats(buildMap {
                        put("start_date", startDate); put("end_date", endDate)
                        put("group_by", "top_category")
                    })
                    if (costResp.isSuccessful) {
                        val statsData = costResp.body()?.data
                        // Categories with zero or negative amounts are dropped, while total_amount
                        // is taken as sent, so it need not equal the sum of the kept entries.
                        byTop = statsData?.by_top?.filter { it.amount > 0 } ?: emptyList()
                        totalExpense = statsData?.total_amount ?: 0.0
                    }
                } catch (e: Exception) {
                    // 请求失败时支出按 0 计
                }
            }

            val result = ProfitLossData(
                totalIncome   = totalIncome,
                expenseByTop  = byTop,
                totalExpense  = totalExpense,
                costsEnabled  = costsEnabled,
            )
            // A load replaced by a newer one (another period) writes nothing.
            ensureActive()
            _summary.value = result
            // Cleared only here; a cancelled job leaves at ensureActive without resetting it, and
            // the job that replaced it sets it again.
            _loading.value = false
        }
    }
}
