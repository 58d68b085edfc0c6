// Joins the made-up name app.ui.units.UiUnits (text sizes in sp, the check icon), as the report status rows
// (app.ui.sales.ReportStatusRows) call it.
package app.ui.units

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object UiUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.CheckCircle
}
