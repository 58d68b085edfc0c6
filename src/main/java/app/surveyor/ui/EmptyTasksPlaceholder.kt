/*
 * Draws one fixed line of 13sp muted text, centred in a full-width box with 20dp of padding above
 * and below; it takes no parameters and keeps no state.
 */
package app.surveyor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextMuted

@Composable
fun EmptyTasksPlaceholder() {
    // fillMaxWidth makes Alignment.Center centre the text across the parent's full width, not just
    // the text's own width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("\u6682\u65e0\u66f4\u591a\u4efb\u52a1\u5b89\u6392", color = TextMuted, fontSize = 13.sp)
    }
}
