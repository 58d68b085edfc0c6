/*
 * Supplies the arrow drawn at the end of a menu row.
 */
package app.menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Trailing arrow of a menu row. */
object MenuIcons {
    /**
     * AutoMirrored flips the arrow in right-to-left layouts, and it has no content description.
     */
    val trailing: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null) }
}
