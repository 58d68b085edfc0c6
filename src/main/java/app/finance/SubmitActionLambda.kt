/*
 * Runs one of two submit actions when invoked with no arguments. layoutMode picks the branch and
 * decides how the loosely typed constructor fields are cast. Mode 0 clears a Boolean state, trims
 * a text note and launches a review coroutine on a FinanceAuditViewModel2. Any other mode reads a
 * task type, a description and a flag from states, then launches a task-exception submission on a
 * MaterialUsageViewModel. Any field passed with the wrong type for the chosen mode throws
 * ClassCastException at its cast.
 */
package app.finance

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.SubmitTaskExceptionCoroutine
import app.aftersale.ui.ActionLambda3
import app.nav.NavigationController
import kotlinx.coroutines.launch

class SubmitActionLambda(
    private val viewModel: ViewModel,
    private val type: String,
    private val bindingA: Int,
    private val feedback: MutableState<*>,
    private val f: MutableState<*>,
    private val model: Any,
    private val bindingB: Any,
    private val layoutMode: Int
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (layoutMode) {
            0 -> {
                (feedback as MutableState<Boolean>).value = false
                // The note is trimmed here, while the other branch passes its description
                // untrimmed.
                val obs = (f.value as String).trim()
                val onDone = ReviewDone(model as Context, bindingB as NavigationController, 2)
                val auditViewModel = viewModel as FinanceAuditViewModel2
                auditViewModel.viewModelScope.launch(
                    block = ReviewActionCoroutine(auditViewModel, type, false, bindingA, obs, onDone, null)
                )
            }

            else -> {
                // In this branch feedback holds a String, not the Boolean it holds in mode 0.
                val taskType = feedback.value as String
                val description = f.value as String
                val flag = (model as MutableState<*>).value as Boolean
                val onDone = ActionLambda3(bindingB as () -> Unit, 2)
                val usageViewModel = viewModel as MaterialUsageViewModel
                // 情况说明为空时只提示，不提交
                if (description.isBlank()) {
                    // Whitespace-only text also counts as blank, so the submission coroutine is
                    // never launched for it.
                    usageViewModel.errorMessage.value = "\u8bf7\u586b\u5199\u60c5\u51b5\u8bf4\u660e"
                } else {
                    usageViewModel.viewModelScope.launch(
                        block = SubmitTaskExceptionCoroutine(
                            usageViewModel,
                            type,
                            bindingA,
                            taskType,
                            description,
                            flag,
                            onDone,
                            null
                        )
                    )
                }
            }
        }
    }
}
