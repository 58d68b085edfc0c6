package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the report headers: not yet submitted, and export. */
object ThemeIcons {
    fun pendingIcon(): ImageVector = Icons.Filled.Schedule
    fun exportIcon(): ImageVector = Icons.Filled.FileDownload
}

/** Icon in front of a hint line. */
object MoreIcons {
    fun infoIcon(): ImageVector = Icons.Filled.Info
}
