// Joins the R8 icon getter u_2.B of the workbench's 新建量房 button to material's Add.
package T3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

fun u_2.B(): ImageVector = Icons.Filled.Add
