// Joins (I8): the customer edit bars keep clear of the navigation bar.
package app.ui.layout

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

fun Modifier.bottomInsetsPadding(): Modifier = navigationBarsPadding()
