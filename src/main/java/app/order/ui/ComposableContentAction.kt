/*
 * Holds every ComposableContent argument except the composer and replays that call when invoked
 * with a composer, so the same content can be run again later with identical inputs and flags.
 */
package app.order.ui

import A0.s_2
import L0.q_2
import app.routes.MediaPickerLauncher
import kotlin.jvm.internal.Lambda

class ComposableContentAction(
    private val values: q_2,
    private val enabled: Boolean,
    private val onItemClick: MediaPickerLauncher,
    private val onSelect: (Any?) -> Unit,
    private val secondaryValues: q_2,
    private val onSecondaryClick: MediaPickerLauncher,
    private val formatLabel: (Any?) -> Unit,
    private val scale: Double,
    private val onDismiss: () -> Unit,
    private val content: ContentBuilder,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<A0.q_2, Int, Unit> {
    override fun invoke(composer: A0.q_2, changed: Int) {
        // Sets bit 0 of the captured flags before passing them through s_2.b0, so captured flags
        // of 4 reach that call as 5; the changed argument given to invoke is not used.
        val updatedFlags = s_2.b0(changedFlags or 1)
        ComposableContent(
            values = values,
            enabled = enabled,
            onItemClick = onItemClick,
            onSelect = onSelect,
            secondaryValues = secondaryValues,
            onSecondaryClick = onSecondaryClick,
            formatLabel = formatLabel,
            scale = scale,
            onDismiss = onDismiss,
            content = content,
            composer = composer,
            changed = updatedFlags,
        )
    }
}
