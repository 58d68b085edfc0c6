// Joins the foundation outlines that the customer card calls: a_2.a, Modifier.background(brush, shape, alpha) with the
// R8 default mask (bit 1: the shape left at the rectangle, bit 2: the alpha at 1), and a_2.e, clickable, for a modifier
// and a click that may be null (a null click leaves the modifier as it is).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

fun a_2.a(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
    modifier.background(brush, if (default and 2 != 0 || shape == null) RectangleShape else shape)

fun a_2.e(modifier: Modifier?, enabled: Boolean, onClick: Function0<*>?, default: Int): Modifier =
    if (onClick == null) modifier ?: Modifier else e(modifier ?: Modifier, enabled, onClick, default)
