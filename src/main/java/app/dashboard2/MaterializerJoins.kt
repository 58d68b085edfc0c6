// Joins: a node's materializer (modifierMaterializerOf) called with the composer's arguments, as the call log's body
// (CallListBody.kt) calls it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dashboard2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

@Suppress("UNCHECKED_CAST")
internal operator fun (@Composable SkippableUpdater<ComposeUiNode>.() -> Unit).invoke(updater: SkippableUpdater<ComposeUiNode>, composer: Composer, changed: Int) {
    val materializer: Any = this
    if (materializer is androidx.compose.runtime.internal.ComposableLambda) materializer.invoke(updater, composer, changed)
    else (materializer as (Any?, Composer, Int) -> Unit).invoke(updater, composer, changed)
}
