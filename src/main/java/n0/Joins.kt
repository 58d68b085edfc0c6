// Joins the R8 name n0.e_2 (RoundedCornerShape helpers) to androidx.compose.foundation.shape.
package n0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic fun a(): RoundedCornerShape = CircleShape

    /** RoundedCornerShape(radius.dp) */
    @JvmStatic fun b(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)

    /** Rounded top corners only. */
    @JvmStatic fun c(topStart: Number, topEnd: Number): RoundedCornerShape =
        RoundedCornerShape(topStart = topStart.toFloat().dp, topEnd = topEnd.toFloat().dp)
}
