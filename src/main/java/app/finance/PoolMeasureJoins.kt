// Joins: MeasureCarForm(customer, 29, state), the pool row's new-measure callback, is ActionCallback's shape (receiver, action,
// argument); every action it lacks, 29 too, is its last branch, which sets the customer into the state. ActionCallback is out
// (README), so that branch is handed on here.
package app.finance

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.CustomerDto

@Suppress("UNUSED_PARAMETER")
fun MeasureCarForm(customer: CustomerDto, actionId: Int, chosen: MutableState<CustomerDto?>): () -> Unit = { chosen.value = customer }
