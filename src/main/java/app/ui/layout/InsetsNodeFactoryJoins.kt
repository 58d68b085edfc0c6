// Joins: the customer edit bars keep clear of the navigation bar; the made-up LayoutNodeFactory of the follow-up rows.
package app.ui.layout

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

fun Modifier.bottomInsetsPadding(): Modifier = navigationBarsPadding()

/** The made-up app.ui.layout.LayoutNodeFactory: a node's modifier materializer (LayoutKt's), run with an updater. */
object LayoutNodeFactory {
    fun materializerOf(modifier: Modifier): NodeMaterializer = NodeMaterializer(g1.W_2.i(modifier))
}

class NodeMaterializer(private val materializer: Any) : (Any, androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(updater: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        // A ComposableLambda, which Kotlin's cast to a function of three arguments refuses (it counts two).
        if (materializer is androidx.compose.runtime.internal.ComposableLambda) materializer.invoke(updater, composer, changed)
        else (materializer as (Any, androidx.compose.runtime.Composer, Int) -> Unit).invoke(updater, composer, changed)
    }
}
