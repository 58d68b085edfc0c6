/*
 * A Compose restart lambda that re-invokes IntentLevelBadge with the saved value. It ORs 1 into
 * the stored flags before updateChangedFlags and ignores the incoming changed argument.
 */
package app.ai.analysis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ComposeEntryB(private val value: Int?, private val flags: Int, private val variant: Int) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> IntentLevelBadge(value, composer, updateChangedFlags(flags or 1))
            else -> IntentLevelBadge(value, composer, updateChangedFlags(flags or 1))
        }
    }
}
