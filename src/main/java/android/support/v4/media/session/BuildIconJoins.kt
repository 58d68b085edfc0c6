// Joins the R8 icon getter b_2.F (the work-order sheet's install section) to the material Build icon.
package android.support.v4.media.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.ui.graphics.vector.ImageVector

fun b_2.F(): ImageVector = Icons.Filled.Build
