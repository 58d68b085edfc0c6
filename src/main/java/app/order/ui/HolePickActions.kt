// The screen line's hole picks, moved out of the R8 merges that hold them (app/finance/ActionCallback.kt kind 17,
// app/ui/sales/DispatchingLambda.kt kind 21, both out of the build): their kinds call these, and so does the hole menu
// HoleDropdownContent under the names it builds them by.
package app.order.ui

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.PrefillHoleDto

/** ActionCallback kind 17: the line keeps no hole. */
fun clearHole(form: DraftPieceForm, expanded: MutableState<Boolean>) {
    form.selectedHoleNo.value = null
    form.selectedHoleLabel.value = ""
    expanded.value = false
}

/** DispatchingLambda kind 21: the line takes [hole]. */
fun pickHole(firstCapture: MutableState<Boolean>, secondCapture: DraftPieceForm, hole: PrefillHoleDto) {
    secondCapture.holeNo.value = hole.id
    secondCapture.holeLabel.value = hole.label ?: "洞口#${hole.id}"
    firstCapture.value = false
}

/** The hole menu's "no hole" item, as HoleDropdownContent builds it (ActionCallback kind 17). */
internal fun ActionCallback(form: DraftPieceForm, kind: Int, expanded: MutableState<Boolean>): () -> Unit = { clearHole(form, expanded) }

/** A hole's item in the hole menu, as HoleDropdownContent builds it (DispatchingLambda kind 21). */
internal fun DispatchingLambda(kind: Int, expanded: MutableState<Boolean>, form: DraftPieceForm, hole: PrefillHoleDto): () -> Unit = {
    pickHole(expanded, form, hole)
}
