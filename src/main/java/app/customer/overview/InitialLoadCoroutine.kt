/*
 * Loads customers for the current query value. A state other than a success is first reset to
 * NoneResult, while a list that is already shown stays visible until the reload replaces it.
 */
package app.customer.overview

import app.camera.NoneResult
import app.camera.SuccessResult

class InitialLoadCoroutine(private val viewModel: PublicSeaViewModel) {

    suspend operator fun invoke() {

        if (viewModel.uiState.value !is SuccessResult<*>) {

            viewModel.uiState.value = NoneResult

        }

        viewModel.loadCustomers(
            viewModel.query.value,

            PoolQueryHandler(viewModel, 2)

        )

    }
}
