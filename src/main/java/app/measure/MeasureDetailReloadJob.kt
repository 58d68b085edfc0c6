package app.measure

import android.util.Log
import app.camera.SuccessResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Reloads the task detail without a loading state and records the refresh time
suspend fun MeasureDetailReloadJob(viewModel: MeasureViewModel, taskId: Int) {
    run {
        try {
            val response = viewModel.measureApi.getDetail(taskId)
            // A non-success response or a null body leaves both detailState and refreshedAt
            // unchanged.
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    viewModel.measureTaskFlow.value = SuccessResult(data)
                    // HH gives 24-hour time, so 2:05 pm is stored as "14:05".
                    viewModel.refreshedAt.value = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, and the previous detail stays on screen.
            Log.e("BRISATRA", "Silent reload measure detail error", e)
        }
    }
}
