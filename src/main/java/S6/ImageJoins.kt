// Joins: d_2.c, foundation's Image(painter, contentDescription = null, modifier) in its compiled form.
package S6

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun d_2.c(painter: Painter, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float, colorFilter: Any?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Image(painter, null, modifier ?: Modifier) }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
