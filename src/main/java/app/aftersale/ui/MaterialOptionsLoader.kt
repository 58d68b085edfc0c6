/*
 * Fetches material options into the view model and passes null for a missing or blank keyword.
 * optionsLoading stays true until the call ends, and a failed call keeps the previous options.
 */
package app.aftersale.ui

import android.util.Log

class MaterialOptionsLoader(
    private val viewModel: MaterialUsageViewModel,
    private val keyword: String?
) {
    suspend fun load() {
        viewModel.optionsLoading.value = true
        try {
            val searchKeyword = keyword?.takeIf { it.isNotBlank() }
            val result = viewModel.usageApi.materialOptions(searchKeyword)
            if (result.isSuccessful) {
                viewModel.materialOptions.value = result.body()?.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("ExampleApp", "Load material options error", e)
        } finally {
            viewModel.optionsLoading.value = false
        }
    }
}
