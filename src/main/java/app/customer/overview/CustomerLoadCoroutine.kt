/*
 * Reloads the pools, then the quota, one after the other.
 */
package app.customer.overview

class CustomerLoadCoroutine(private val viewModel: PublicSeaViewModel) {

    suspend operator fun invoke() {
        viewModel.loadPools()

        viewModel.loadMyQuota()
    }
}
