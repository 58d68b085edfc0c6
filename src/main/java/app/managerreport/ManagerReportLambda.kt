/*
 * Draws one labelled figure as a small rounded card, with a muted one-line title above a bold,
 * primary-colored value. The caller supplies the modifier, which statsSummary uses to give three
 * cards equal weight in a row.
 */
package app.managerreport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun statCard(
    modifier: Modifier,
    title: String,
    value: String
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8)
    ) {
        // The inner padding starts from a fresh Modifier, not the caller's, so sizing such as
        // weight applies only to the Surface.
        Column(modifier = Modifier.padding(vertical = 10.dp, horizontal = 8.dp)) {
            // The title is cut to one line with an ellipsis, so long labels keep equal-width cards
            // at the same height.
            Text(
                title,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(4.dp))
            Text(
                value,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
