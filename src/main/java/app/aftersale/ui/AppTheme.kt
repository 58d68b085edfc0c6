package app.aftersale.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app theme, as this package calls it: the colours of app.report.ui.AppTheme (which waits
 * with ReportUiHelpers.kt) over the current MaterialTheme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    MaterialTheme(
        colorScheme = colorScheme.copy(
            primary = ThemeColors.Primary,
            onPrimary = Color.White,
            primaryContainer = ThemeColors.PrimaryContainer,
            secondary = ThemeColors.Secondary,
            tertiary = ThemeColors.Tertiary,
            background = ThemeColors.Background,
            surface = ThemeColors.Surface,
            surfaceVariant = ThemeColors.Background,
            surfaceTint = ThemeColors.Tertiary,
            inverseSurface = ThemeColors.InverseSurface,
            error = ThemeColors.Error,
            onError = Color.White
        ),
        content = content
    )
}
