// Joins: n_2.b, an R8 outline of a Row's content: a spacer of [width] dp, then the text size [size] sp for the text that follows.
package s5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
fun n_2.b(modifier: Modifier, width: Float, composer: Composer, size: Int): Long {
    val content: @Composable () -> Unit = { Spacer(modifier.width(width.dp)) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
    return T3.u_2.K(size)
}
