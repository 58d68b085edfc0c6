// Joins the R8 icon getters of the surveyor workbench (WorkbenchContentLambda) to material icons: c_2.L = Search, i_2.b = Navigation.
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun c_2.L(): ImageVector = Icons.Filled.Search

fun i_2.b(): ImageVector = Icons.Filled.Navigation
