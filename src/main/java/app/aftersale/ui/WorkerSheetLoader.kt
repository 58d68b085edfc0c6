package app.aftersale.ui

import android.util.Log
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

class WorkerSheetLoader internal constructor(
    private val viewModel: InstallFeedbackViewModel,
    private val workerId: Int,
) {
    suspend fun load() {
        // A sheet that is already loaded stays visible while it refreshes; any other state resets
        // to NoneResult first.
        if (viewModel.mutableDrafts.value !is SuccessResult<*>) {
            viewModel.mutableDrafts.value = NoneResult
        }
        try {
            val result = viewModel.installApi.getWorkerSheet(workerId)
            val body = result.b
            // A success code with a null body or null data still counts as a load failure.
            if (result.a.i() && body?.data != null) {
                viewModel.mutableDrafts.value = SuccessResult(body.data!!)
            } else {
                viewModel.mutableDrafts.value = ErrorResult("加载失败(${result.a.x})")
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load worker sheet error", e)
            viewModel.mutableDrafts.value = ErrorResult(e.message ?: "网络错误")
        }
    }
}
