// Kind 2 of app.lambda.SwitchAction (a customer row's long press: the customer selected), moved here unchanged so that it
// builds while the merge's other kinds wait for theirs (the kind calls it).
package app.ui.sales

import com.brisatra.app.data.local.entity.CustomerEntity

internal fun selectCustomerRow(first: Any?, second: Any?) {
    val id = (second as CustomerEntity).id
    (first as CustomerListViewModel).selectCustomer(id)
}
