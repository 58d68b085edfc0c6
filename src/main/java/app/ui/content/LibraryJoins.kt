// Joins the made-up names app.ui.content.ModifierCompanion (the empty Modifier) and ModifierChain (Modifier) to Compose.
package app.ui.content

import androidx.compose.ui.Modifier

/** The empty modifier, under the names the code gives it */
object ModifierCompanion : Modifier by Modifier {
    @JvmField val empty: Modifier = Modifier
    @JvmField val INSTANCE: Modifier = Modifier
    @JvmField val instance: Modifier = Modifier
    @JvmField val Default: Modifier = Modifier
}

typealias ModifierChain = Modifier
