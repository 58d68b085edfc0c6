/*
 * Handles two kinds of form input, chosen by caseIndex: a changed customer search keyword, or a
 * list of picked photo URIs. Both paths hand their work to coroutines in the view model's scope.
 */
package app.aftersale.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.text.isBlank

class AfterSaleInputHandler(
    val viewModel: AfterSaleViewModel,
    val photosLauncher: MutableState<Any?>,
    val caseIndex: Int
) : (Any) -> Any? {
    // 0: customer search keyword changed, else: picked photo uris
    override fun invoke(it: Any): Any? = when (caseIndex) {
        // Cancelling the stored job first means only the search for the latest keyword can finish
        // and write results. A blank keyword clears the results and the searching flag without
        // starting a search.
        0 -> { val kw = it as String; photosLauncher.value = kw; viewModel.job?.cancel()
            if (kw.isBlank()) viewModel.formState.value = viewModel.formState.value.copy(customerResults = emptyList(), customerSearching = false)
            else viewModel.job = viewModel.viewModelScope.launch { CustomerSearchLoader(viewModel, kw).load() }
            Unit }
        else -> { val uris = it as List<Any?>; if (uris.isNotEmpty()) { val ci = photosLauncher.value as Int?; if (uris.isNotEmpty()) viewModel.viewModelScope.launch { UploadPhotosTask(viewModel, uris, ci) } }
            Unit }
    }
}
