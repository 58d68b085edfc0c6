/*
 * Supplies Material's filled drop-down arrow as the icon for drop-down selectors.
 */
package app.ui.dropdown

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

/** Arrow of a drop-down selector. */
object DropdownIcons {
    fun arrowIcon(): ImageVector = Icons.Filled.ArrowDropDown
}
