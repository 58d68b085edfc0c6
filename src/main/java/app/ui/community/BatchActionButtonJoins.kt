// Joins: the batch bar's button (app/ui/sales/SalesAnalysisLambda.kt kind 0): the icon above its label, in the action's colour.
package app.ui.community

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionButton(icon: ImageVector, label: String, color: Color, enabled: Boolean = true, onClick: () -> Unit) {
    TextButton(onClick = onClick, enabled = enabled) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = if (enabled) color else Color.Gray)
            Text(label, color = if (enabled) color else Color.Gray, fontSize = 11.sp)
        }
    }
}

/** A small circular progress indicator, as the customer list's loading item (app.ui.sales.ActionButtonContent2 kind 2) calls it. */
@Composable
fun ProgressIndicator(modifier: Modifier, strokeWidth: androidx.compose.ui.unit.Dp) =
    androidx.compose.material3.CircularProgressIndicator(modifier, strokeWidth = strokeWidth)
