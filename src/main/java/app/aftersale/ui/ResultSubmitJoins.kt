// Joins: the after-sale result's submit as MultiStepAction's kind 10 launches it.
package app.aftersale.ui

import com.brisatra.app.data.remote.api.AfterSaleFeeItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 1: once the result is stored, the page goes back. */
@Suppress("UNUSED_PARAMETER")
fun AfterSaleDoneAction(onBack: () -> Unit, kind: Int): (Boolean) -> Unit = { stored -> if (stored) onBack() }

/** The submit in its compiled form (the last argument was the coroutine's continuation). */
@Suppress("UNUSED_PARAMETER")
fun AfterSaleSubmitCoroutine(
    viewModel: AfterSaleViewModel, solution: String, fees: List<AfterSaleFeeItem>, onDone: (Boolean) -> Unit, continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { AfterSaleSubmitCoroutine(viewModel, solution, fees, onDone) }
