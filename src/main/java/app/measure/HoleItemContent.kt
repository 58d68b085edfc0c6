/*
 * Wraps a call to LabelValueText as a Compose lambda object, capturing its arguments and
 * recomposition flags so the call can run later with the composer it is given.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class HoleItemContent(
    val label: String,
    val subtitle: String,
    val modifier: Modifier,
    val labelColor: Long,
    val valueColor: Long,
    val borderColor: Long,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value given to invoke is unused; the flags come from the captured
        // changedFlags with bit 0x1 forced on, then pass through updateChangedFlags before being
        // handed on.
        val updatedChanged = updateChangedFlags(changedFlags or 0x1)
        MeasureFormKt.LabelValueText(
            label = label,
            subtitle = subtitle,
            modifier = modifier,
            labelColor = labelColor,
            valueColor = valueColor,
            borderColor = borderColor,
            composer = composer,
            changed = updatedChanged,
            defaultFlags = defaultFlags,
        )
    }
}
