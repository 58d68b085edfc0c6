/*
 * Draws a small text label showing a zoom scale to one decimal place followed by a multiplication
 * sign, in the label colour at 13 sp, padded horizontally and vertically.
 */
package app.camera

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.aftersale.ui2.formatChecked
import app.graphics.ColorKt
import app.lambda.Composer
import app.material.Text
import app.ui.Modifier
import app.storage.ComposeTypography
import kotlin.jvm.internal.Lambda

public class ScaleLabel(
    private val scale: Float
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // One decimal place, so a scale of 2.5 reads as 2.5×.
            val text = formatChecked(arrayOf(scale), 1, "%.1f\u00d7", "format(...)")
            val size = ComposeTypography.sp(13)
            val content: @androidx.compose.runtime.Composable () -> Unit = {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = ColorKt.labelColor,
                fontSize = size
            )
            }
            // The label content is run at once with the caller's composer rather than stored for
            // later.
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
        }
    }
}
