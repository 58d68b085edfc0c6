package app.ui.sales

suspend fun CustomerListViewModel.advancePage() {
    // loadingMore stays true for the whole suspended buildQuery call.
    loadingMore.value = true
    buildQuery(page = page + 1)
    loadingMore.value = false
}
