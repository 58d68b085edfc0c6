/*
 * Loads one page of material usages for a keyword into viewModel.usages. A failed response or an
 * exception keeps the current list, while a successful response with no nested data empties it.
 */
package app.aftersale.ui

import android.util.Log

class MaterialUsageLoader(
    private val viewModel: MaterialUsageViewModel,
    private val keyword: String,
    private val page: Int
) {
    suspend fun load() {
        try {
            val result = viewModel.usageApi.getList(keyword, page)
            if (result.isSuccessful) {
                viewModel.usages.value = result.body()?.data?.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("ExampleApp", "Load usages error", e)
        }
    }
}
