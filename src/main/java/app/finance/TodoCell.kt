/*
 * Holds one to-do grid cell and parses an amount back from its sub text.
 */
package app.finance

/**
 * 待办事项格子数据
 */
data class TodoCell(
	val label: String,
	val count: Int,
	val sub: String,
	val dot: androidx.compose.ui.graphics.Color,
	val tabKey: String,
	val route: String?
) {
	val parsedAmount: Double
		get() {
			// 从 sub 提取金额数字，如 "¥31,630" → 31630
			val numStr = sub.substringAfter("¥").replace(",", "")
			// Text that cannot be parsed yields 0.0 instead of throwing.
			return numStr.toDoubleOrNull() ?: 0.0
		}
}
