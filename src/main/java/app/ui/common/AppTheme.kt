package app.ui.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/** The app's Material theme (the colours of ThemeColors), as the surveyor's task list wraps itself in it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = ThemeColors.Primary,
            onPrimary = Color.White,
            primaryContainer = ThemeColors.PrimaryContainer,
            background = ThemeColors.Background,
            surface = ThemeColors.Surface,
            error = ThemeColors.Error,
        ),
        content = content,
    )
}
