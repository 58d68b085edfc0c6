/*
 * Restarts one of four labelled-row composables with the captured texts, modifier and changed
 * flags, chosen by rowKind. Values 0, 1 and 2 select a specific row, and any other value falls
 * back to StageStep.
 */
package app.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.measure.showLabeledRow
import app.order.ui.InfoRow
import app.progress.StageStep
import app.report.ui.InfoLabelCaption
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AnalysisTextRowsWrapper(
    val firstText: String,
    val secondText: String,
    val modifier: Modifier,
    val changedFlags: Int,
    val rowKind: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The Int passed in is ignored. Every branch instead forwards the captured changedFlags with
     * the lowest bit set, run through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (rowKind) {
            0 -> InfoLabelCaption(
                firstText,
                secondText,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> InfoRow(
                firstText,
                secondText,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            2 -> showLabeledRow(
                firstText,
                secondText,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> StageStep(
                firstText,
                secondText,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
