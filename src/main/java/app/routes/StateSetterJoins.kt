// The R8 merge of small state setters in app.routes as the task detail's header (app.measure.MeasureDetailLambda) builds it.
package app.routes

import androidx.compose.runtime.MutableState

/** Kind 17 opens the header's menu, 18 (its dismiss) closes it. */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 17
    }
}
