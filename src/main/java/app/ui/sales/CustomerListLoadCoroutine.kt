/*
 * Passes every customer list from the repository through the mode 0 collector.
 */
package app.ui.sales

suspend fun loadCustomers(viewModel: CustomerViewModel) {
    viewModel.repository.observeCustomers()
        .collect(CustomerListCollector(viewModel, 0))
}
