/*
 * Gives the add-photo button its icon, the Material filled AddAPhoto vector, through one function.
 */
package app.ui.photo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of the add-photo button. */
object PhotoIcons {
    fun addPhotoIcon(): ImageVector = Icons.Filled.AddAPhoto
}
