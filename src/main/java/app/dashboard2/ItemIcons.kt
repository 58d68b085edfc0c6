package app.dashboard2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** Arrow that marks a card as one to enter. */
object ItemIcons {
    val Enter: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
