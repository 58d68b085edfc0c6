/*
 * Reloads the pools, the quota and then the customer list for the current query, with loading set
 * true from the first load to the end.
 */
package app.customer.overview

class RefreshCoroutine(private val viewModel: PublicSeaViewModel) {

    suspend operator fun invoke() {

        viewModel.loading.value = true

        viewModel.loadPools()

        viewModel.loadMyQuota()

        viewModel.loadCustomers(
            viewModel.query.value,

            PoolQueryHandler(viewModel, 3)

        )

        viewModel.loading.value = false

    }
}
