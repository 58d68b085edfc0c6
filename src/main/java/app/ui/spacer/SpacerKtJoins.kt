// Joins the made-up name app.ui.spacer.SpacerKt (foundation's Spacer with the composer first), as the report status
// rows (app.ui.sales.ReportStatusRows) call it.
package app.ui.spacer

object SpacerKt {
    @JvmStatic fun Spacer(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) = app.ui.layout.Spacer(composer, modifier)
}
