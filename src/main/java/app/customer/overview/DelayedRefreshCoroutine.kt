/*
 * Passes each query value to EventCollector only after it has stayed unchanged for 500 ms, and
 * suspends for as long as the query keeps emitting.
 */
package app.customer.overview

import app.dashboard2.EventCollector
import kotlinx.coroutines.flow.debounce

class DelayedRefreshCoroutine(private val viewModel: PublicSeaViewModel) {

    suspend operator fun invoke() {
        viewModel.query.debounce(500L).collect(EventCollector(7, viewModel))
    }
}
