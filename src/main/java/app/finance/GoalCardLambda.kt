/*
 * Holds every argument of one GoalCard call so the call can be replayed: invoke passes the
 * captured values back to ClipModifiers.GoalCard with the composer it receives.
 */
package app.finance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.ClipModifiers
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes GoalCard with the captured arguments.
class GoalCardLambda(
    val label: String,
    val subLabel: String,
    val value: String,
    val color: Long,
    val content: (Composer, Int) -> Unit,
    val background: Long,
    val textColor: Long,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored. The captured changedBits get bit 0 set before
        // updateChangedFlags, and defaultBits pass through unchanged.
        val updatedChanged = updateChangedFlags(changedBits or 1)
        ClipModifiers.GoalCard(
            label,
            subLabel,
            value,
            color,
            content,
            background,
            textColor,
            enabled,
            onClick,
            composer,
            updatedChanged,
            defaultBits
        )
    }
}
