/*
 * Holds the arguments for one of two colored-text composables and replays them when invoked as a
 * (Composer, Int) lambda. Kind 0 selects ColoredLabel and any other kind selects ColoredText.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes ColoredLabel (kind 0) or ColoredText with the same arguments.
private class ForwardingLambda(
    private val kind: Int,
    private val text: String,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. Only the captured flags, with bit 0 set, reach the callee.
        val changed = flags or 1
        if (kind == 0) {
            ColoredLabel(text, primaryColor, secondaryColor, p1, updateChangedFlags(changed))
        } else {
            ColoredText(text, primaryColor, secondaryColor, p1, updateChangedFlags(changed))
        }
    }
}
