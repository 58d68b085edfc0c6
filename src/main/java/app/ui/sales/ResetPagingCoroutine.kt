/*
 * Restarts paging from page 1 with hasMore reset, showing the loader while page 1 loads.
 */
package app.ui.sales

suspend fun CustomerListViewModel.resetPaging() {
    showLoading.value = true
    page = 1
    hasMore = true
    buildQuery(page = 1)
    showLoading.value = false
}
