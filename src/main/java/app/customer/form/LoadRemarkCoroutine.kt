/*
 * Suspend block that restores the view model's page and search query from stored preferences,
 * using an empty query when none is stored.
 */
package app.customer.form

class LoadRemarkCoroutine(
    val viewModel: CustomerFollowUpViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.mutablePage.value = viewModel.userPreferences.getPage()
        viewModel.mutableSearchQuery.value = viewModel.userPreferences.getSearchQuery() ?: ""
    }
}
