/*
 * Loads all product models and stores them in productModels, using an empty list when the body or
 * data is null; failures are only logged.
 */
package app.measure

import android.util.Log

/** 拉取全部产品型号 */
suspend fun loadProductModels(viewModel: MeasureUploadViewModel) {
    try {
        val response = viewModel.productApi.getModels()
        if (response.isSuccessful) {
            viewModel.productModels.value = response.body()?.data ?: emptyList()
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load product models error", e)
    }
}
