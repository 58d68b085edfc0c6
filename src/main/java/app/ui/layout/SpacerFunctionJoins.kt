// Joins ComposeSpacer called as a function with the composer first, as ChallengeButtonLambda's spacer item calls it.
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun ComposeSpacer(composer: Composer, modifier: Modifier) = ComposeSpacer.spacer(composer, modifier)
