// Joins: the icon that a KPI item (app.dashboard.KpiItemData) carries is Compose's ImageVector.
package app.ui.helpers

typealias IconPainter = androidx.compose.ui.graphics.vector.ImageVector
