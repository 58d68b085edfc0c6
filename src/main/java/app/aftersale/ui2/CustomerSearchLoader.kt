/*
 * Runs one customer search for a keyword and writes progress and results into the view model's
 * form state. It waits 300 ms first, so cancelling the coroutine in that time stops the search
 * before any state changes.
 */
package app.aftersale.ui2

import kotlinx.coroutines.delay

internal class CustomerSearchLoader(
    private val viewModel: AfterSaleViewModel,
    private val keyword: String
) {
    suspend fun load() {
        delay(300)
        viewModel._formState.value = viewModel._formState.value.copy(customerSearching = true)
        try {
            val result = viewModel.customerApi.getList(
                mapOf(
                    "keyword" to keyword,
                    "page" to "1",
                    "pageSize" to "20"
                )
            )
            // A missing body or nested data gives an empty result list instead of a failure.
            val list = result.body()?.data
                ?.data
                ?: emptyList()
            viewModel._formState.value = viewModel._formState.value.copy(
                customerSearching = false,
                customerResults = list
            )
        } catch (_: Exception) {
            // On failure only the searching flag is cleared, so earlier results stay visible.
            viewModel._formState.value = viewModel._formState.value.copy(customerSearching = false)
        }
    }
}
