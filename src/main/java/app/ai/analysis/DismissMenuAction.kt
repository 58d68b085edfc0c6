/*
 * Handles the clear item at the top of each picker menu: it resets the keyword, rank or department
 * id in the view model to null, then collapses the shared menu flag.
 */
package app.ai.analysis

import androidx.compose.runtime.MutableState

/** Clears the selection of one picker and closes its menu. */
internal class DismissMenuAction(
    private val viewModel: AiAnalysisViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 or 1 clears the department id; the picker content passes 2.
        when (kind) {
            0 -> {
                viewModel.setKeyword(null); menuExpanded.value = false
            }

            1 -> {
                viewModel.setRank(null); menuExpanded.value = false
            }

            else -> {
                viewModel.setDepartmentId(null); menuExpanded.value = false
            }
        }
    }
}
