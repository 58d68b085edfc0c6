package app.challenge

import androidx.compose.ui.graphics.Color

/**
 * PK 状态的文案与配色
 */
data class PkStatusInfo(val color: Color, val background: Color, val label: String)
