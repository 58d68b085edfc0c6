/*
 * Fetches the sales list once. On success it replaces viewModel.items; on failure it only logs the
 * error and leaves items unchanged.
 */
package app.ui.sales

import android.util.Log

suspend fun loadSalesList(viewModel: CustomerViewModel) {
    viewModel.repository.getSalesList()
        .onSuccess { items -> viewModel.items.value = items }
        .onFailure { throwable -> Log.e("SalesApp", "Load sales list error", throwable) }
}
