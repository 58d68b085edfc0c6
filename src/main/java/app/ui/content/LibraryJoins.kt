// Joins the made-up name app.ui.content.ModifierCompanion to Compose's empty Modifier (Modifier's companion).
package app.ui.content

import androidx.compose.ui.Modifier

/** The empty modifier, under the names the code gives it */
object ModifierCompanion : Modifier by Modifier {
    @JvmField val empty: Modifier = Modifier
    @JvmField val INSTANCE: Modifier = Modifier
    @JvmField val instance: Modifier = Modifier
    @JvmField val Default: Modifier = Modifier
}
