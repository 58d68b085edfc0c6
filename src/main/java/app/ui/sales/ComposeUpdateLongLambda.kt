/*
 * Calls showIconLabelRow with the stored title, timestamp, visibility and click callback when
 * invoked with a Composer. changedFlags gets bit 0 set and goes through updateChangedFlags,
 * extraFlags is passed on unchanged, and the Int argument of invoke is ignored.
 */
package app.ui.sales

import app.lambda.Composer
import app.lambda.updateChangedFlags
import app.ui.community.IconPainter
import app.ui.helpers.showIconLabelRow

class ComposeUpdateLongLambda(
    val modifier: IconPainter,
    val title: String,
    val timestamp: Long,
    val visible: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val extraFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        showIconLabelRow(
            modifier = modifier,
            title = title,
            timestamp = timestamp,
            visible = visible,
            onClick = onClick,
            composer = composer,
            unused = updateChangedFlags(changedFlags or 1),
            extraFlags = extraFlags,
        )
    }
}
