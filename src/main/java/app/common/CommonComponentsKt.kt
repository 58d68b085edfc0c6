package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.graphics.vector.ImageVector

/** The shared small widgets that callers write as CommonComponentsKt.member: the compact trailing icon of a list row. */
object CommonComponentsKt {
    fun compactIcon(): ImageVector = Icons.Filled.ChevronRight
}
