// Joins the icon that FormLabelContent reads from T3.u_2 (an R8 merge): the back arrow.
package T3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

fun u_2.C(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
