// Joins AlignmentCompanion.centerVertically and ModifierCompanion._instance, as the report status rows (app.ui.sales.ReportStatusRows) read it.
package app.ui.content

val AlignmentCompanion.centerVertically: androidx.compose.ui.Alignment.Vertical get() = CENTER_VERTICALLY

/** The Modifier companion under the name the report status rows read it by. */
val ModifierCompanion._instance: androidx.compose.ui.Modifier get() = ModifierCompanion.instance
