/*
 * Fetches the finance overview once and writes NoneResult, SuccessResult or ErrorResult into the
 * owner's uiState.
 */
package app.finance

import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.FinanceOverviewDto
import kotlinx.coroutines.CoroutineScope

/** 加载财务概览并更新界面状态 */
class OverviewLoader(private val owner: FinanceViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A previous success stays on screen during a reload; any other state is reset to
        // NoneResult first.
        if (owner.uiState.value !is SuccessResult<*>) {
            owner.uiState.value = NoneResult
        }
        try {
            val result = owner.api.getOverview()
            val data = result.b?.data as FinanceOverviewDto?
            if (result.a.i() && data != null) {
                owner.uiState.value = SuccessResult(data)
            } else {
                owner.uiState.value = ErrorResult("加载失败：" + result.a.x)
            }
        } catch (e: Exception) {
            // Any exception from the call ends as an ErrorResult rather than propagating.
            owner.uiState.value = ErrorResult(q.s_2.c("网络错误：", e.message))
        }
    }
}
