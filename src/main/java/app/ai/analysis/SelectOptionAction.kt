/*
 * Handles a sales option picked in a menu. Kind 0 sets the rank to the option's id, and any other
 * kind sets the department id. Both then collapse the shared menu flag so the menu closes.
 */
package app.ai.analysis

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.AiSalesOption

/** Selects a sales option in one picker and closes its menu. */
internal class SelectOptionAction(
    private val viewModel: AiAnalysisViewModel,
    private val option: AiSalesOption,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.setRank(option.id); menuExpanded.value = false
            }

            else -> {
                viewModel.setDepartmentId(option.id); menuExpanded.value = false
            }
        }
    }
}
