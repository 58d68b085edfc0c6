// Joins the R8 names androidx.compose.ui.platform.S_2 (b = LocalContext) and s0 (a = Modifier.then of an inspectable wrapper) to Compose UI.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object S_2 {
    @JvmField val b = LocalContext
}

object s0 {
    fun a(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)
}
