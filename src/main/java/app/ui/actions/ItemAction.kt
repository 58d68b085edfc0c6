// app.ui.actions.ItemAction, which app.ui.sales.LazyItemContent's item rows build as their tap (receiver, kind, the tapped
// item) and no file holds: each kind is app.finance.ActionCallback's kind of that number (out; its pool kind, 28, is moved to
// app/customer/overview/PoolSelectAction.kt). Only the pool card's kind is built by code in the build.
package app.ui.actions

import app.customer.overview.selectPublicSeaPool

class ItemAction(private val receiver: Any?, private val kind: Int, private val item: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            28 -> selectPublicSeaPool(receiver, item)
        }
    }
}
