/*
 * Backs two composable bodies with one class, selected by kind. Kind 0 draws a bold number in the
 * given color above a small label in TextSecondary. Kind 1 calls ColorDot again with the stored
 * color and modifier. The two public constructors fix the kind, so callers never pass it directly.
 */
package app.surveyor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextSecondary
import app.widget.ColorDot
import kotlin.jvm.internal.Lambda

/**
 * The value field holds the label String for kind 0 and the Modifier for kind 1. The number field
 * holds the displayed figure for kind 0 and the caller's changed flags for kind 1.
 */
public class WorkbenchLambda private constructor(
    public val kind: Int,
    public val color: Color,
    public val number: Int,
    public val value: Any,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    public constructor(number: Int, color: Color, value: String) : this(0, color, number, value)

    public constructor(color: Color, modifier: Modifier, number: Int) : this(1, color, number, modifier)

    public override operator fun invoke(composer: Composer, changed: Int) {
        if (this.kind == 0) {
            // Masking with 11 keeps the change and force bits. A result of 2 means no input
            // changed, so the body is skipped while the composer allows it.
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Number on top, label below
                val content: @androidx.compose.runtime.Composable () -> Unit = {
                Column(
                    modifier = Modifier.padding(vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = number.toString(), color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(text = value as String, color = TextSecondary, fontSize = 11.sp)
                }
                }
                // Invoking with 1 runs the inner content as a forced composition.
                @Suppress("UNCHECKED_CAST")
                (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
            }
        } else {
            // Here number carries the changed flags. Setting the lowest bit forces ColorDot to
            // recompose.
            val changedFlags = updateChangedFlags(number or 1)
            ColorDot(color, value as Modifier, composer, changedFlags)
        }
    }
}
