/*
 * Loads dashboard statistics for a date window and publishes the outcome to repository.loadState.
 * Sales stats come straight from dashboardApi, then the shared my-stats deferred is awaited, and
 * both are merged into one DashboardStats wrapped in SuccessResult. An unsuccessful response
 * yields a generic ErrorResult, and any other exception yields an ErrorResult carrying its
 * message.
 */
package app.dashboard2

import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.MyStatsDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import retrofit2.Response

internal class LoadDashboardStats(
    private val repository: DashboardRepository,
    private val dateStart: String,
    private val dateEnd: String,
    private val period: String,
    private val deptId: Int?,
    private val myStatsSource: Deferred<Response<ApiResponse<MyStatsDto>>?>
) {
    suspend operator fun invoke() {
        try {
            val salesResult = repository.dashboardApi.getSalesStats(
                dateStart,
                dateEnd,
                period,
                deptId
            )
            // Awaited only after the sales call returns; a null my-stats response counts as
            // failure in the check below.
            val myStatsResult = myStatsSource.await()

            // Both responses must succeed, but a successful response with a null body still passes
            // and produces all-zero figures.
            if (salesResult.isSuccessful && myStatsResult?.isSuccessful == true) {
                val sales = salesResult.body()?.data
                val myStatsData = myStatsResult?.body()?.data
                repository.loadState.value = SuccessResult(
                    DashboardStats(
                        totalCustomers = sales?.customerCount ?: 0,
                        totalReports = sales?.reportCount ?: 0,
                        salesAmount = myStatsData?.kpi?.totalAmount ?: 0.0,
                        recoveredAmount = myStatsData?.kpi?.paidAmount ?: 0.0,
                        followedCustomers = sales?.customerCount ?: 0,
                        measuredCustomers = sales?.followedCount ?: 0,
                        reportedCustomers = sales?.reportCount ?: 0,
                        conversionCount = myStatsData?.kpi?.completedCount ?: 0,
                        newCustomers = sales?.newCustomerCount ?: 0,
                        recycledCustomers = sales?.followedCount ?: 0,
                        rangeStart = sales?.rangeStart,
                        rangeEnd = sales?.rangeEnd
                    )
                )
            } else {
                repository.loadState.value = ErrorResult("数据加载失败，请稍后重试")
            }
        } catch (throwable: Exception) {
            // Rethrown so coroutine cancellation keeps propagating instead of being shown as a
            // network error.
            if (throwable is CancellationException) throw throwable
            // A null exception message is rendered by the template as the text null.
            repository.loadState.value = ErrorResult("网络异常：${throwable.message}")
        }
    }
}
