/*
 * Click handler that updates the install view model's filters. Kind 0 switches the tab and
 * refreshes tasks only if the tab changed, and any other kind sets the day, clears the date range
 * and refreshes the after-sales count.
 */
package app.aftersale.ui

class FeedbackSelectionAction(
    private val viewModel: InstallViewModel,
    private val value: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (viewModel.tabState.value != value) {
                    viewModel.tabState.value = value
                    viewModel.refreshTasks()
                }
            }

            else -> {
                viewModel.dayState.value = value
                viewModel.dateRangeState.value = null
                viewModel.refreshAfterSalesCount()
            }
        }
    }
}
