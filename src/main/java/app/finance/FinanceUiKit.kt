/*
 * Shared Compose pieces for the finance pages: a full-width rounded card that lays its content out
 * in a padded Column, three text styles (12 sp muted, 14 sp, 20 sp bold), a filter chip, a spinner
 * and an error panel with a retry button. None of them holds state; each draws only from its
 * arguments, and the screens stack them inside their scaffolds.
 */
package app.finance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorMuted

/** Card of the finance pages with [padding] dp inside. */
@Composable
fun ItemCard(padding: Int, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier comes before fillMaxWidth, so a caller's horizontal padding narrows
    // the card instead of being overridden.
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        // The padding applies to every side; the audit pages pass 0 so their sections set their
        // own spacing.
        Column(Modifier.padding(padding.dp), content = content)
    }
}

@Composable
fun TextSmall(text: String) = Text(text, fontSize = 12.sp, color = ColorMuted)

@Composable
fun TextBody(text: String) = Text(text, fontSize = 14.sp)

@Composable
fun TextTitle(text: String) = Text(text, fontSize = 20.sp, fontWeight = FontWeight.Bold)

@Composable
fun FilterPill(label: String, active: Boolean, onClick: () -> Unit) {
    FilterChip(selected = active, onClick = onClick, label = { Text(label) })
}

@Composable
fun LoadingIndicator() = CircularProgressIndicator()

/** Error text with a retry button: its 点击重试 is the first commit's ComposeLambdaCacheB entry. */
@Composable
fun ErrorPanel(message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Text(message, color = MaterialTheme.colorScheme.error)
        // The button only forwards onRetry. Its label is the cached lambda, invoked with the
        // button's RowScope as receiver and the current composer.
        TextButton(onClick = onRetry) { ComposeLambdaCacheB.lambdaEmptyState.invoke(this, currentComposer, 0) }
    }
}
