package app.callrecord

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons and screens of the call and report pages, called through this object. */
object ChartComposables {
    /** The small chart icon beside the admin data viewer's headings. */
    @JvmStatic
    fun chartIcon(): ImageVector = Icons.Filled.BarChart

    /** The order form's delete-line icon (OrderFormFields case 3, 删除该行). */
    @JvmStatic
    fun deleteIcon(): ImageVector = Icons.Filled.Delete
}
