/*
 * Builds one SalesWorkbench snapshot: four follow-up requests run through repository.safeApiCall,
 * the caller-supplied my-stats deferred is awaited, and the combined result replaces
 * repository.workbench. A failed or null response never aborts the load; it degrades to an empty
 * list, a null target or zero figures.
 */
package app.dashboard2

import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.MyStatsDto
import kotlinx.coroutines.Deferred
import retrofit2.Response

// 加载一组彼此关联的数据，并在全部完成后统一刷新状态
internal class LoadDashboardAll(
    private val repository: DashboardRepository,
    private val myStatsSource: Deferred<Response<ApiResponse<MyStatsDto>>?>,
    private val dateRange: String,
    private val targetId: Int?
) {
    suspend operator fun invoke() {
        val todayReminderResult = repository.safeApiCall { TodayRemindersFetch(repository)() }
        val overdueReminderResult = repository.safeApiCall { OverdueRemindersFetch(repository)() }
        val targetResult = repository.safeApiCall { TargetFetch(repository, dateRange, targetId)() }
        val pendingConfirmResult = repository.safeApiCall { PendingSalesConfirmFetch(repository)() }
        // Awaited after the four calls, so the already-started request can overlap them; if it
        // failed with an exception, await rethrows it here and the workbench is left unchanged.
        val myStatsResult = myStatsSource.await()

        val todayReminders =
            todayReminderResult?.takeIf { it.isSuccessful }?.body()?.data
                ?: emptyList()
        val overdueReminders =
            overdueReminderResult?.takeIf { it.isSuccessful }?.body()?.data
                ?: emptyList()
        // Unlike the list fields, the target has no fallback and stays null on failure.
        val target =
            targetResult?.takeIf { it.isSuccessful }?.body()?.data
        val pendingSalesConfirms =
            pendingConfirmResult?.takeIf { it.isSuccessful }?.body()?.data
                ?: emptyList()
        val myStats =
            myStatsResult?.takeIf { it.isSuccessful }?.body()?.data

        repository.workbench.value = SalesWorkbench(
            todayReminders = todayReminders,
            overdueReminders = overdueReminders,
            target = target,
            currentAmount = myStats?.kpi?.totalAmount ?: 0.0,
            rankingPosition = myStats?.ranking?.current ?: 0,
            rankingTotal = myStats?.ranking?.total ?: 0,
            pendingSalesConfirms = pendingSalesConfirms
        )
    }
}
