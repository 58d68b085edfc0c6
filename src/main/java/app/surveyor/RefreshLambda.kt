/*
 * Runs one of two SurveyorTaskViewModel actions. Kind 0 launches loadPage() in viewModelScope
 * without waiting, and any other kind calls refresh() directly.
 */
package app.surveyor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshLambda(val owner: SurveyorTaskViewModel, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> owner.viewModelScope.launch { owner.loadPage() }
            else -> owner.refresh()
        }
        return Unit
    }
}
