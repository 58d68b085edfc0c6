// The pieces of the measure create screen's top bar (app.ui.sales.CreateTaskContent kinds 1 and 2) that no file holds.
package app.ui.measure

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors

object MeasureComposables {
    /** The top bar's back button content. */
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = MeasureColors.topBarTitle) }
}

object MeasureDrawing {
    /** The top bar's bottom line. */
    val headerDecoration: DrawScope.() -> Unit = {
        drawLine(AppColors.Divider, Offset(0f, size.height), Offset(size.width, size.height), 1f)
    }
}
