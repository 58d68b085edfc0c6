// Joins the R8 icon getters (f_2.f = Person is in PermissionReportIconJoins.kt) of the work-order sheet's sections to material icons: i_2.a = Inventory, c_2.H = Home, l_2.e = Warning.
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

fun c_2.H(): ImageVector = Icons.Filled.Home

object i_2 {
    fun a(): ImageVector = Icons.Filled.Inventory
}

object l_2 {
    fun e(): ImageVector = Icons.Filled.Warning
}
