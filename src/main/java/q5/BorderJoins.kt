// Joins the border outline q5.c_2.k, Modifier.border(width, color, shape) with the colour packed, as the customer
// card's avatar draws its ring.
package q5

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun c_2.k(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
