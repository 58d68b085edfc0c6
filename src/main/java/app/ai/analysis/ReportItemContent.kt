/*
 * Renders one row of an analysis list in a lazy-list item slot, with kind choosing the row type.
 * Kind 0 draws a MyAnalysisRow and kind 1 a SalesReportRow, each inside a rounded, amber-bordered
 * card surface whose content lambda draws that row. Any other kind hands a GroupReportRow to
 * GroupReportScreens.GroupReportRowCard. The list builder supplies items together with the
 * matching kind, so the cast on each element holds only while the list contains that one row type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.runtime.Composer
import app.aftersale.ui2.ViewActions
import app.followup.ui.ComposableLambdaFactory
import app.ui.borders.BorderBuilder
import app.ui.community.SurfaceComposable
import app.ui.community.surface
import app.ui.content.ContentLambda
import app.ui.shapes.CornerShapes
import com.brisatra.app.data.remote.api.GroupReportRow
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow
import kotlin.jvm.internal.Lambda

class ReportItemContent(
    val items: List<Any?>,
    val actions: ReportViewModel,
    val kind: Int,
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // The second argument is the item position within items, and the first argument is never
        // read.
        val index = p2 as Int
        val composer = p3 as Composer
        when (kind) {
            0 -> {
                val row = items[index] as MyAnalysisRow
                SurfaceComposable.surface(
                    ViewActions(actions, 5, row), null, false, CornerShapes.rounded(12), colorCardBackground, 0L,
                    0.0f, 0.0f, BorderBuilder.stroke(1, colorAmber), null,
                    ComposableLambdaFactory.create(composer, -804165649, ContentLambda(20, row)),
                    composer, 100687872, 742,
                )
            }
            1 -> {
                val row = items[index] as SalesReportRow
                // This is the same card as kind 0, but the third argument is true only when the
                // row's status equals "done", and ViewActions gets its arguments in a different
                // order with code 6.
                SurfaceComposable.surface(
                    ViewActions(row, 6, actions), null, row.status == "done", CornerShapes.rounded(12),
                    colorCardBackground, 0L, 0.0f, 0.0f, BorderBuilder.stroke(1, colorAmber), null,
                    ComposableLambdaFactory.create(composer, -494217107, ContentLambda(21, row)),
                    composer, 100687872, 738,
                )
            }
            else -> {
                val row = items[index] as GroupReportRow
                val owner: ReportViewModel = actions
                // Both action arguments are GroupReportRowAction built from the same row and view
                // model, differing only in argument order.
                GroupReportScreens.GroupReportRowCard(
                    row,
                    GroupReportRowAction(row, owner),
                    GroupReportRowAction(owner, row),
                    composer,
                    0,
                )
            }
        }
    }
}
