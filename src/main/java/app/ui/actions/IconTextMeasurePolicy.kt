/*
 * Implements H_2.b with three kinds. Kind 0 passes a layout direction to a PopupLayout, and the
 * default kind stores the value on a y0.g_2; both report a zero size. Kind 1 lays out an optional
 * text child and icon child, found by their "text" and "icon" tags, and stacks their heights.
 */
package app.ui.actions

import g1.G_2
import g1.H_2
import g1.I_2
import g1.J_2
import g1.P_2
import app.ui.community.D4_2
import app.ui.community.F4

class IconTextMeasurePolicy(
    val target: Any?,
    val kind: Int,
    val value: Any?,
) : H_2 {
    override fun J_2.b(list: List<G_2>, constraints: Long): I_2 {
        when (kind) {
            0 -> {
                (target as PopupLayout).setParentLayoutDirection(value as B1.l_2)
                return J_2.Y(this, 0, 0, CallbackAction.EMPTY_PLACEMENT)
            }
            1 -> {
                val textContent = target as Function2<*, *, *>?
                val textPlaceable: P_2? = if (textContent != null) {
                    // list.first throws NoSuchElementException when a slot lambda is present but
                    // no child carries the matching tag.
                    list.first({ m: G_2 ->
                        androidx.compose.ui.layout.a_2.a(m) == "text"
                    }).a(B1.a_2.a(constraints, 0, 0, 0, 0, 11))
                } else null

                val iconPlaceable: P_2? = if ((value as Function2<*, *, *>?) != null) {
                    list.first({ m: G_2 ->
                        androidx.compose.ui.layout.a_2.a(m) == "icon"
                    }).a(constraints)
                } else null

                // Width is the wider of the measured children, and 0 when neither is present.
                val width = maxOf(textPlaceable?.c ?: 0, iconPlaceable?.c ?: 0)
                // Taller minimum when both icon and text are shown
                val minHeight = R(if ((textPlaceable != null) && (iconPlaceable != null)) F4.b else F4.a)
                val contentHeight = (iconPlaceable?.v ?: 0) + (textPlaceable?.v ?: 0)
                // An icon of height 24 and text of height 16 give contentHeight 40, so the height
                // is the larger of the chosen minimum and I(F4.f) + 40.
                val height = maxOf(minHeight, I(F4.f) + contentHeight)
                return J_2.Y(this, width, height, D4_2(textPlaceable, iconPlaceable, this, width, height, textPlaceable?.U(g1.c_2.a), textPlaceable?.U(g1.c_2.b)))
            }
            else -> {
                (target as y0.g_2).l0 = value as B1.l_2
                return J_2.Y(this, 0, 0, y0.d_2.v_2)
            }
        }
    }
}
