// Joins GroupEnds.endNodeGroups, the name the report status rows (app.ui.sales.ReportStatusRows) give the outline
// that ends a node's groups.
package app.ui.groups

fun GroupEnds.endNodeGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
    endGroups(composer, first, second, third, fourth)
