/*
 * Sets the loading-more flag while the view model fetches the page after its current one.
 */
package app.surveyor

class LoadNextPageBlock(private val viewModel: SurveyorTaskViewModel) {
    suspend fun run() {
        viewModel._loadingMore.value = true
        viewModel.loadPage(viewModel.page + 1)
        viewModel._loadingMore.value = false
    }
}
