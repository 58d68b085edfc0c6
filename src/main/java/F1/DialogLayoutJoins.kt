// Joins the R8 name F1.g_2.b: the measure policy of the dialog's content layout.
package F1

import androidx.compose.ui.layout.MeasurePolicy

object g_2 {
    /** Each child is measured with the incoming constraints and placed at the top start; the layout takes the largest width and height. */
    @JvmField
    val b = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
