package app.managerreport

import androidx.compose.ui.graphics.Color

/** 5 大类目固定颜色（5类异议对应） */
val categoryColors = mapOf(
    "竞争对手+竞品+竞价" to Color(0xFFEF4444),
    "塑造产品" to Color(0xFF2563EB),
    "塑造公司" to Color(0xFF8B5CF6),
    "探寻需求" to Color(0xFFF59E0B),
    "异议处理" to Color(0xFF10B981),
    "未分类" to Color(0xFF94A3B8)
)
