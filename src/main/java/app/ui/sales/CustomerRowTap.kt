// Kind 0 of ActionCallbacks (a customer row's tap: select while selecting, else open customer/{id}), moved here so that it
// builds while the merge's other kinds wait for theirs (the kind calls it). One line changed: the navigation was the
// compiled static NavController.navigate(route) (C3.G_2.m), which a typealias of NavHostController can't take.
package app.ui.sales

import com.brisatra.app.data.local.entity.CustomerEntity

internal fun customerRowTap(workflowStore: Any?, bc: Any?, orderRepository: Any?, refreshWorkflowFromServerUseCase: Boolean) {
    val selectionMode = refreshWorkflowFromServerUseCase
    val customer = bc as CustomerEntity
    // In selection mode a tap toggles the customer. Otherwise a route built from
    // customer.id and "customer/" is navigated to.
    if (selectionMode) {
        (workflowStore as CustomerListViewModel).toggleSelection(customer.id)
    } else {
        val route = a0.c_2.j(customer.id, "customer/")
        (orderRepository as C3.G_2).navigate(route)
    }
}
