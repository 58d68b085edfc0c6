/*
 * Draws summary tiles and the gaps between them: StatTile is a rounded, slightly raised surface
 * holding a bold figure over a smaller label, and HorizontalGap spaces tiles apart in a row.
 */
package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A tappable tile: the figure in bold over its label (the summary tiles of app.managerreport.StatsContentLambda). */
@Composable
fun StatTile(value: String, label: String, modifier: Modifier, onClick: () -> Unit) {
    // clickable is added to the caller's modifier before Surface gets it, so the tap area covers
    // the whole tile, its 10dp padding included.
    Surface(modifier.clickable(onClick = onClick), shape = RoundedCornerShape(10.dp), tonalElevation = 1.dp) {
        Column(Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The label takes the theme's onSurfaceVariant, so it follows the active colour scheme
            // instead of a fixed colour.
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}

/** A horizontal gap of [width] dp between tiles. */
@Composable
fun HorizontalGap(width: Int) {
    Spacer(Modifier.width(width.dp))
}
