/*
 * Supplies the placement step of a layout. It keeps the measured Placeable, its Measurable, the
 * measure scope, the final width and height, and a policy, and when run in a placement scope it
 * hands them on together with the layout direction and alignment.
 */
package app.measure

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class MeasureLayoutLambda(
    private val placeable: Placeable,
    private val measurable: Measurable,
    private val measureScope: MeasureScope,
    private val width: Int,
    private val height: Int,
    private val measurePolicy: g0.r_2,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Direction is read from the measure scope each time placement runs, not captured at
        // construction.
        val layoutDirection = measureScope.layoutDirection
        val alignment = measurePolicy.a
        // Places the measured child within the given size using the policy's alignment
        g0.q_2.b(
            scope,
            placeable,
            measurable,
            layoutDirection,
            width,
            height,
            alignment
        )
    }
}
