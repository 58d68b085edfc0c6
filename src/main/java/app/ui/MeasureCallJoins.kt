package app.ui

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

// Joins of the measure area's calls.

/** The bottom bar's padding over the navigation bar (OrderFormContent). */
fun Modifier.bottomInsetPadding(): Modifier = navigationBarsPadding()

/** Compose's Modifier under the package ScaleLabel imports it from. */
typealias Modifier = androidx.compose.ui.Modifier
