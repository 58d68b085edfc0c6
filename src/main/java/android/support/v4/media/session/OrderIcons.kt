package android.support.v4.media.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of an empty after-sale ticket list. */
object OrderIcons {
    fun emptyOrders(): ImageVector = Icons.AutoMirrored.Filled.Assignment
}
