// Joins the names that app.finance calls under other names: navigate(route), navigateUp, DateRange, the audit APIs' list().
package app.finance

import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi
import com.brisatra.app.data.remote.api.PagedDto
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/** navigate(route) */
fun NavHostController.m(route: String) = navigate(route)

/** navigateUp(): the R8 outline bucket's back step, beside popBackStack (n()) */
fun C.o_2.q0(nav: NavHostController): Boolean = nav.navigateUp()

/** The date period pills under the name the finance ViewModels use. */
typealias DateRange = DatePeriod

/** The default period (本月). */
val DatePeriod.Companion.default: DatePeriod get() = DEFAULT

val DatePeriod.Companion.Default: DatePeriod @JvmName("getDefaultPeriod") get() = DEFAULT

/** The period's first and last day. */
fun DatePeriod.toPair(): Pair<String, String> = toDateRange()

/** The pending payment audits. */
@Suppress("UNCHECKED_CAST")
suspend fun FinancePaymentAuditApi.list(): Response<ApiResponse<PagedDto<*>>> =
    getPendingAudit(emptyMap()) as Response<ApiResponse<PagedDto<*>>>

/** The pending order changes: refreshAll loads them into the state that PendingChangesLoader fills (the 变更 tab's); contracts load apart. */
@Suppress("UNCHECKED_CAST")
suspend fun FinanceOrderAuditApi.list(): Response<ApiResponse<PagedDto<*>>> =
    getPendingChanges(emptyMap()) as Response<ApiResponse<PagedDto<*>>>

/** The orders waiting for the finance review. */
@Suppress("UNCHECKED_CAST")
suspend fun FinanceApi.list(): Response<ApiResponse<PagedDto<*>>> =
    getReviewOrders(emptyMap()) as Response<ApiResponse<PagedDto<*>>>

/** The order sheet audits of [params] as one page. */
suspend fun FinanceSheetAuditApi.list(params: Map<String, String>): Response<ApiResponse<PagedDto<*>>> {
    val result = getSheetAudits(params)
    val body = result.body() ?: return Response.error(result.errorBody() ?: "".toResponseBody(), result.raw())
    val page = body.data?.let { PagedDto(it.data, it.data.size, 1, it.data.size) }
    @Suppress("UNCHECKED_CAST")
    return Response.success(ApiResponse(body.code, body.message, page) as ApiResponse<PagedDto<*>>, result.raw())
}
