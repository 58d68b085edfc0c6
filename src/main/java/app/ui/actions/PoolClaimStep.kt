package app.ui.actions

import androidx.lifecycle.viewModelScope
import app.customer.overview.CustomerClaimCoroutine
import app.customer.overview.PublicSeaViewModel
import app.ui.helpers.ResultCallback
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** MultiStepAction's kind 8, the public pool's claim, moved here so that it builds while the merge's other kinds wait (README). */
internal fun claimPoolCustomer(primary: Any?, quaternary: Any?, secondary: Any?, tertiary: Any?): Any? {
    val customerId = (quaternary as CustomerDto).id
    val snackbarState = tertiary as app.ui.community.S3_2
    val scope = secondary as CoroutineScope
    val onResult = ResultCallback(scope, 29, snackbarState)
    val viewModel = primary as PublicSeaViewModel
    viewModel.viewModelScope.launch(block = CustomerClaimCoroutine(viewModel, customerId, onResult, null))
    return Unit
}
