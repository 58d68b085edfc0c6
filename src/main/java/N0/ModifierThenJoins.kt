// Joins Modifier.j, then(other), as the follow-up card chains its click onto its width.
package N0

import androidx.compose.ui.Modifier

fun Modifier.j(other: Modifier): Modifier = then(other)
