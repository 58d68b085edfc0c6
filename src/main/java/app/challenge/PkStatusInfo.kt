package app.challenge

import androidx.compose.ui.graphics.Color

/**
 * PK 状态的文案与配色
 */
internal data class PkStatusInfo(val label: String, val color: Color, val bg: Color)
