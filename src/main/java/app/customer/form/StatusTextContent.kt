/*
 * Draws a one-line status label, left-aligned across the full width with 14dp side insets. It uses
 * the given color only when highlighted is true and falls back to the theme's secondary text color
 * otherwise. Text that does not fit on one line ends with an ellipsis.
 */
package app.customer.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

private class StatusTextContent(private val color: Color, private val text: String, private val highlighted: Boolean) {

    @Composable
    operator fun invoke() {
        // Padding comes before fillMaxWidth, so the box fills the parent minus 28dp in total and
        // CenterStart places the text at the inner left edge.
        Box(
            modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = text,
                color = if (highlighted) color else AppColors.TextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
