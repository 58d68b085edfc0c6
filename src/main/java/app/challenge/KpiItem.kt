/*
 * Holds one KPI display entry: an icon, a label, formatted value text, a value colour and an
 * optional sub line.
 */
package app.challenge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class KpiItem(
    val icon: Painter,
    val label: String,
    val value: String,
    val valueColor: Color,
    val sub: String? = null
)
