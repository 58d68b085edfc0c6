/*
 * Acts as a button click handler that starts one of two bulk actions on the view model: delete for
 * kind 0 and save selection for any other kind. Each action reports through an
 * ActionResultCallback whose kind picks the matching toast messages.
 */
package app.ui.sales

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActionClickHandler(
    private val kind: Int,
    private val viewModel: CustomerListViewModel,
    private val context: Context,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val onResult = ActionResultCallback(
                    kind = 1,
                    context = context
                )
                viewModel.viewModelScope.launch { viewModel.deleteSelected(onResult) }
                loadingState.value = false
            }
            else -> {
                val onResult = ActionResultCallback(
                    kind = 2,
                    context = context
                )
                viewModel.viewModelScope.launch { viewModel.saveSelection(onResult) }
                loadingState.value = false
            }
        }
    }
}
