// Joins b1.c_2.G, the chevron that the profile's setting rows show (I10).
package b1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    fun G(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
