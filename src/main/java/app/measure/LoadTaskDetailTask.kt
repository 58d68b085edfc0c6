/*
 * Loads one measure task's detail into measureTaskFlow, which ends as SuccessResult with the data
 * or ErrorResult with a message. Before the request it copies the current user id and tenant id
 * from userPreferences into view model states, falling back to 0 and null if reading throws. After
 * a load with data it stores the current time as HH:mm in uploadResultState.
 */
package app.measure

import android.util.Log
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LoadTaskDetailTask(
    private val viewModel: MeasureViewModel,
    private val taskId: Int,
) {
    suspend operator fun invoke() {
        // A task that is already loaded stays shown during a refresh; otherwise the flow is reset
        // to NoneResult first.
        if (viewModel.measureTaskFlow.value !is SuccessResult<*>) {
            viewModel.measureTaskFlow.value = NoneResult
        }

        // 读取当前用户角色和租户ID
        try {
            viewModel.surveyorIdState.value = viewModel.userPreferences.getCurrentUserId() ?: 0
            viewModel.measureTaskState.value = viewModel.userPreferences.readTenantId()
        } catch (e: Exception) {
            viewModel.surveyorIdState.value = 0
            viewModel.measureTaskState.value = null
        }

        try {
            val response = viewModel.measureApi.getDetail(taskId)

            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    viewModel.measureTaskFlow.value = SuccessResult(data)
                } else {
                    // A successful (2xx) response without data is treated as a missing task.
                    viewModel.measureTaskFlow.value = ErrorResult("量尺任务不存在")
                }
                // 加载成功时记录加载时间
                if (data != null) {
                    viewModel.uploadResultState.value =
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                            .format(Date())
                }
            } else {
                viewModel.measureTaskFlow.value = ErrorResult("加载失败(${response.code()})")
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load measure detail error", e)
            viewModel.measureTaskFlow.value = ErrorResult(e.message ?: "网络错误")
        }
    }
}
