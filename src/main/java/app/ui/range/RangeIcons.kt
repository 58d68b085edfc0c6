package app.ui.range

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon in front of the sales-staff selector. */
object RangeIcons {
    fun leadingIcon(): ImageVector = Icons.Filled.People
}
