/*
 * Calls one of two toggle-button composables with the same five stored arguments: kind 0 calls
 * showToggleIconButton, and any other value calls showClipToggleButton. The incoming Int is
 * ignored, and the value passed on is changedFlags with bit 0 set, run through updateChangedFlags.
 */
package app.ui.sales

import app.lambda.Composer
import app.lambda.updateChangedFlags
import app.ui.community.IconPainter
import app.ui.helpers.showToggleIconButton
import app.ui.modifiers.showClipToggleButton

class ComposeUpdateLambda(
    val modifier: IconPainter,
    val tag: String,
    val enabled: Boolean,
    val onAction: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Only 0 is checked, so 1 or any other kind takes the clip button.
        when (kind) {
            0 -> showToggleIconButton(
                modifier = modifier,
                tag = tag,
                enabled = enabled,
                onAction = onAction,
                composer = composer,
                unused = updateChangedFlags(changedFlags or 1),
            )

            else -> showClipToggleButton(
                modifier = modifier,
                tag = tag,
                enabled = enabled,
                onAction = onAction,
                composer = composer,
                unused = updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
