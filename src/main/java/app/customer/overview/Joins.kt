package app.customer.overview

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The claim in the compiled form MultiStepAction's kind 8 launches it (the last argument was the coroutine's continuation). */
@Suppress("UNUSED_PARAMETER")
fun CustomerClaimCoroutine(viewModel: PublicSeaViewModel, customerId: Int, callback: (Boolean, String) -> Unit, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { CustomerClaimCoroutine(viewModel, customerId, callback).invoke() }
