/*
 * Turns reads of the layout state into a flow, skips consecutive equal values, and hands each new
 * value to a slider snapper; the call suspends for as long as collection runs.
 */
package app.camera

import app.challenge.MappingCollector
import app.flow.StateFlowKt
import app.lambda.ComposerKt
import app.lambda.MutableState
import app.nav.NavState
import app.nav.NavStateSelector

public suspend fun LayoutSync(
    layoutState: NavState,
    totalWidth: Float,
    items: List<Any?>,
    leadingState: MutableState<Any?>,
    trailingState: MutableState<Any?>
) {
    val snapshotFlow = StateFlowKt.distinctUntilChanged(ComposerKt.snapshotFlow(NavStateSelector(layoutState, 4)))
    val snapper = SliderSnapper(layoutState, totalWidth, items, leadingState, trailingState)
    snapshotFlow.collect(MappingCollector(snapper, 11))
}
