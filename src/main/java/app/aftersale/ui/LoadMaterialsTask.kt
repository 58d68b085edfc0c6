/*
 * Fetches the material usage records for one task and type through the view model's API, storing
 * the list on success and logging any exception.
 */
package app.aftersale.ui

import android.util.Log

class LoadMaterialsTask(
    private val viewModel: MaterialUsageViewModel,
    private val taskId: String,
    private val taskType: Int
) {
    suspend fun run() {
        try {
            val res = viewModel.exceptionApi.byTask(taskId, taskType)
            if (res.isSuccessful) viewModel.usagesState.value = res.body()?.data ?: emptyList()
        } catch (e: Exception) { Log.e("BRISATRA", "Load exceptions error", e) }
    }
}
