/*
 * Shows an integer count as small padded text, with its color chosen by the selected flag.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Small count label whose color depends on whether it is selected. */
@Composable
fun CountLabel(text: Int, selected: Boolean) {
    // The number is shown through toString, so zero and negative values appear as they are;
    // unselected labels take IdleCountColor.
    Text(
        (text).toString(),
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
        color = if (selected) Color.f else IdleCountColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.z,
    )
}
