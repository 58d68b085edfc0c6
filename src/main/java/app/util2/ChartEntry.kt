package app.util2

import androidx.compose.ui.graphics.vector.ImageVector

/** One choice of an option row: the key that is saved, the label shown and its icon. */
data class ChartEntry(val key: String, val label: String, val icon: ImageVector)
