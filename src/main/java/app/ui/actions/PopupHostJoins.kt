@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.actions

/** Compose UI's PopupLayout (internal to it: only Compose's own Popup makes one), whose position CallbackAction's last kind updates. */
internal typealias PopupHostView = androidx.compose.ui.window.PopupLayout

/** The AI overview's daily chart: the x of a point's index, the points spread evenly over the chart's width from its left edge. */
class ChartXMapper(private val left: Float, private val series: List<Any?>, private val width: Float) : (Int) -> Float {
    override fun invoke(index: Int): Float = if (series.size <= 1) left + width / 2 else left + width * index / (series.size - 1)
}

/** The AI overview's daily chart: the y of a day's count, 0 on the baseline and maxY at the top. */
class ChartYMapper(private val top: Float, private val height: Float, private val maxY: Float) : (Int) -> Float {
    override fun invoke(count: Int): Float = top + height - count / maxY * height
}

/** Placeable.PlacementScope's placement calls as R8 left them (static, the scope first): g = placeRelative, d = place, h = placeRelativeWithLayer. */
fun g1.O_2.g(placeable: g1.P_2, x: Int, y: Int) = placeable.placeRelative(x, y)

fun g1.O_2.d(placeable: g1.P_2, x: Int, y: Int) = placeable.place(x, y)

fun g1.O_2.h(placeable: g1.P_2, x: Int, y: Int) = placeable.placeRelativeWithLayer(x, y)
