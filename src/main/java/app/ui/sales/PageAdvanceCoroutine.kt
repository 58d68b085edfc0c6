package app.ui.sales

suspend fun CustomerListViewModel.advancePage() {
    // loadingMore stays true for the whole suspended page load.
    loadingMore.value = true
    loadPage(page + 1)
    loadingMore.value = false
}
