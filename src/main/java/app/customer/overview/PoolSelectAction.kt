// ActionCallback's kind 28 (a pool card's tap: the pool becomes the current one and the list reloads), moved here unchanged
// so that it builds while the merge (app/finance/ActionCallback.kt) waits for its other kinds' pieces; the kind calls it,
// and so does ItemAction kind 28, the tap of the pool card (app/ui/sales/PoolCardItem.kt).
package app.customer.overview

import com.brisatra.app.data.remote.api.PublicSeaPoolDto

fun selectPublicSeaPool(receiver: Any?, argument: Any?) {
    val pool = argument as PublicSeaPoolDto
    val viewModel = receiver as PublicSeaViewModel
    // Selecting the pool that is already shown does not trigger a reload.
    if (viewModel.poolId.value != pool.id) {
        viewModel.poolId.value = pool.id
        viewModel.reload()
    }
}
