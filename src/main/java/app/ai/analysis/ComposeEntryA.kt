/*
 * A Compose restart lambda that redraws Caption for variant 0 and QuoteText otherwise. It passes
 * the saved label, value and mask, and ORs 1 into the saved flags before updateChangedFlags.
 */
package app.ai.analysis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ComposeEntryA(private val flags: Int, private val mask: Int, private val variant: Int, private val value: Long, private val label: String) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, p1: Int) {
        when (variant) {
            0 -> Caption(label, value, composer, updateChangedFlags(flags or 1), mask)
            else -> QuoteText(label, value, composer, updateChangedFlags(flags or 1), mask)
        }
    }
}
