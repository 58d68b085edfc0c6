// SegmentSelectAction, in no file, written from its call (the customer list's status chip, LazyItemContent kind 0, kind
// 1): the list shows the customers of the tapped status.
package app.ui.helpers

import app.ui.sales.ActionHandler
import app.ui.sales.CustomerListViewModel
import kotlin.jvm.internal.Lambda

class SegmentSelectAction(private val viewModel: CustomerListViewModel?, private val kind: Int, private val option: Any?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val vm = viewModel ?: return
        vm.statusFilter.value = option as ActionHandler
        vm.refreshFilters()
    }
}
