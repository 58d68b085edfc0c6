/*
 * Resets the load state to NoneResult unless a load already succeeded, then reloads the ticket.
 */
package app.aftersale.ui

import app.camera.NoneResult
import app.camera.SuccessResult

internal suspend fun AfterSaleInitCoroutine(viewModel:AfterSaleViewModel) {
    if (viewModel.loadState.value !is SuccessResult) {
        viewModel.loadState.value = NoneResult
    }
    viewModel.loadTicket()
}
