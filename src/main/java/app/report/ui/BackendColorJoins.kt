// Joins: a colour read from the backend (e.g. a funnel stage's) with a fallback, as Compose's Color.
package app.report.ui

import androidx.compose.ui.graphics.Color

fun ReportUiHelpers.Companion.parseColorOr(value: String?, default: Color): Color =
    Color(ReportUiHelpers.parseColorOrDefault(value, default.value.toLong()).toULong())
