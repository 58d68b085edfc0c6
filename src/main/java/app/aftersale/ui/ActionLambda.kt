/*
 * Runs one of five actions, chosen by kind, with value on target cast to the matching type. Kind 0
 * reloads the after-sale ticket, and any kind outside 0..3 sets the report days and reloads the
 * report.
 */
package app.aftersale.ui

import androidx.lifecycle.viewModelScope
import app.ai.analysis.AiAnalysisViewModel
import app.ui.evlato.FormHolder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// kind selects which of the captured actions runs with value on target
class ActionLambda(
    private val value: Int,
    private val kind: Int,
    private val target: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // target must be the type that kind expects, or the cast throws ClassCastException.
            0 -> (target as AfterSaleViewModel).apply {
                ticketId = value
                // ticketId is assigned before the launch, so the launched coroutine sees the new
                // id.
                viewModelScope.launch { AfterSaleInitCoroutine(this@apply) }
            }
            1 -> (target as FeedbackViewModel).start(value)
            2 -> (target as InstallFeedbackViewModel).selectFeedback(value)
            3 -> (target as FormHolder).handler.handle(value)
            else -> {
        // Negative kinds also land here. days is updated before reloadReport is called.
        val state = (target as AiAnalysisViewModel).mutableState
        state.update { it.copy(days = value) }
        (target as AiAnalysisViewModel).reloadReport()
            }
        }
    }
}
