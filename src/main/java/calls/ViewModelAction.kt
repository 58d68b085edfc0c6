/*
 * Wraps a CallListViewModel as no-argument callbacks that start a first-page load or a refresh.
 */
package calls

class ViewModelAction(private val viewModel: CallListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadFirstPage()
    }
}

class RefreshAction(private val viewModel: CallListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
