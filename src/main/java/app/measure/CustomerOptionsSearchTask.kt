/*
 * Shows the saving flag while customer options for a keyword are fetched, replaces the list only
 * on a successful response, and always clears the flag.
 */
package app.measure

import android.util.Log

/**
 * 搜索客户选项
 * 
 * @param keyword 搜索关键字
 */
suspend fun MeasureDetailViewModel.searchCustomerOptions(keyword: String) {
    _saving.value = true
    try {
        // A blank keyword is sent as null, and a failed response leaves the previous list in
        // place.
        val result = measureApi.customerOptions(keyword.ifBlank { null })
        if (result.isSuccessful) {
            val list = result.body()?.data ?: emptyList()
            _customerOptions.value = list
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Search customer options error", e)
    } finally {
        _saving.value = false
    }
}
