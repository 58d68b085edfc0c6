/*
 * Holds one circular progress indicator call's arguments so the composer can replay it later.
 */
package app.ui.theme

import app.lambda.Composer
import app.lambda.ComposerKt
import app.ui.content.ModifierChain

class CircularProgressContent(
    private val modifier: ModifierChain,
    private val color: Long,
    private val strokeWidth: Float,
    private val trackColor: Long,
    private val strokeCap: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from the captured value with its lowest bit set, not from the invoke
        // argument.
        val changedFlags = ComposerKt.updateChangedFlags(this.changed or 1)
        CircularProgressKt.circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, composer, changedFlags)
    }
}
