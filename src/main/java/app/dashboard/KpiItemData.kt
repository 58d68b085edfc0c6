package app.dashboard

import androidx.compose.ui.graphics.Color
import app.ui.helpers.IconPainter

// ═══════════════════════════════════════════
// KPI 数据
// ═══════════════════════════════════════════

/** KPI 条目数据 */
data class KpiItemData(
    val label: String,
    val value: String,
    val icon: IconPainter,
    val bg: Color,
    val tint: Color,
    val stat: String? = null,
    val view: String? = null,
)
