/*
 * Loads today's manager daily report through viewModel.api.myToday() and publishes the outcome
 * into the holder's mutableState. The class is itself a suspend function taking a CoroutineScope,
 * so it can be launched directly as a coroutine block, and invoke only delegates to load. Each
 * load first marks loading, then either replaces the whole state with the fetched data or keeps
 * the previous state and sets an error message.
 */
package app.managerreport

import android.util.Log
import com.brisatra.app.data.remote.api.MonthAccumDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ManagerReportLoader(
    private val viewModel: ManagerReportStateHolder
) : suspend (CoroutineScope) -> Unit {
    /** The launched form (RefreshCoroutine): the load as a coroutine block. */
    constructor(viewModel: ManagerReportStateHolder, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val state = viewModel.mutableState
        // Clears any earlier error and sets loading before the request, so the screen shows
        // progress while the call is suspended.
        state.value = state.value.copy(loading = true, error = null)
        try {
            val response = viewModel.api.myToday()
            val d = response.body()?.data
            // Both an HTTP success and a non-null data payload are required; a success whose body
            // or data is null takes the error branch.
            if (response.isSuccessful && d != null) {
                val report = d.report
                // Missing counts become empty strings so the input fields start blank instead of
                // showing null.
                val mi = report?.today_measure_count?.toString() ?: ""
                val vi = report?.today_visit_count?.toString() ?: ""
                // Whole amounts drop the fraction: 1200.0 becomes 1200 while 1200.5 stays 1200.5;
                // a null amount gives an empty string.
                val si = report?.today_sign_amount?.let {
                    val amount = it.toDouble()
                    if (amount % 1.0 == 0.0) amount.toLong().toString() else amount.toString()
                } ?: ""
                // Builds a fresh state rather than copying, so saving and error return to
                // their defaults, and a missing month_accum becomes an empty MonthAccumDto instead
                // of null.
                state.value = ManagerReportWriteUi(
                    loading = false,
                    date = d.date,
                    submitted = report?.status == "submitted",
                    // 取时间部分（末尾 HH:mm:ss 的前5位），无 submitted_at 时改用 report_date
                    submittedTime = (report?.submitted_at ?: report?.report_date)
                        ?.replace('T', ' ')?.takeLast(8)?.take(5),
                    recordings = d.recordings ?: emptyList(),
                    keyCustomers = d.key_customers ?: emptyList(),
                    freeText = report?.free_text ?: "",
                    comments = d.comments ?: emptyList(),
                    measureText = mi,
                    visitText = vi,
                    signText = si,
                    monthAccum = d.month_accum ?: MonthAccumDto(),
                    reportId = report?.id
                )
            } else {
                // This branch copies the previous state, so data from an earlier load stays
                // visible beside the server message, or beside the fallback text when the body has
                // none.
                val msg = response.body()?.message ?: "加载失败"
                state.value = state.value.copy(
                    loading = false,
                    error = msg
                )
            }
        } catch (e: Exception) {
            // Any exception from the request or from reading the response ends here; loading is
            // still turned off so the screen does not stay in progress, and a generic network
            // message replaces the error.
            Log.e("ManagerReport", "load error", e)
            state.value = state.value.copy(
                loading = false,
                error = "网络错误，请稍后重试"
            )
        }
    }
}
