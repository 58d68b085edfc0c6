/*
 * Gives the pickers and cards their arrow icons and the hint icon, all taken from Material's
 * filled set.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Arrows of the pickers and cards, and the hint icon. */
object AppIcons {
    val dropdownIndicator: ImageVector get() = Icons.Filled.ArrowDropDown

    /**
     * AutoMirrored, so this arrow flips in right-to-left layouts, unlike trailingArrow's
     * ChevronRight, which keeps one direction.
     */
    fun enterArrow(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    fun trailingArrow(): ImageVector = Icons.Filled.ChevronRight
    fun hintIcon(): ImageVector = Icons.Filled.Info
}
