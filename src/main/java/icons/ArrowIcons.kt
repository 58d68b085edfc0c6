package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

/** Arrow between the old and the new owner. */
object ArrowIcons {
    fun getArrowForwardIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward
}
