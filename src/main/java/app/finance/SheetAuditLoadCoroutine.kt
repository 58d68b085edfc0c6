/*
 * Loads the sheet-audit list filtered by the current reimburse filter and publishes the outcome
 * into summaryState, with per-status counts going into sheetCountsState.
 */
package app.finance

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.SheetCountsDto

/** 按当前状态筛选加载单据审核列表，并更新各状态数量。 */
class SheetAuditLoadCoroutine(private val viewModel: FinanceViewModel2) {

    suspend operator fun invoke() {
        // A list already shown stays visible during a reload, and only other states switch to
        // NoneResult.
        if (viewModel.summaryState.value !is SuccessResult) viewModel.summaryState.value = NoneResult
        try {
            val result = viewModel.sheetAuditApi.getSheetAudits(mapOf("status" to viewModel.reimburseFilterState.value))
            val body = result.body()?.data
            if (result.isSuccessful && body != null) {
                // Missing counts fall back to a default SheetCountsDto.
                viewModel.sheetCountsState.value = body.counts ?: SheetCountsDto()
                viewModel.summaryState.value = if (body.data.isEmpty()) EmptyResult else SuccessResult(body.data)
            } else {
                // Counts are left untouched on failure, so the earlier numbers remain.
                viewModel.summaryState.value = ErrorResult("加载失败：${result.code()}")
            }
        } catch (e: Exception) {
            viewModel.summaryState.value = ErrorResult("网络错误：${e.message}")
        }
    }
}
