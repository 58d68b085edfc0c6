package app.aftersale.ui

import androidx.compose.runtime.Composable

/** The app theme, as this package calls it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = app.report.ui.AppTheme(content)
