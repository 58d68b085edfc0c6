// Joins: the made-up name app.runtime.ComposerOutlines of the R8 node outlines (A0.m_2) as the call log's body calls them.
package app.runtime

import androidx.compose.runtime.Composer

object ComposerOutlines {
    /** The composite key hash of a node that is inserted or has a new key ([A0.m_2.i]). */
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = A0.m_2.i(hash, composer, key, block)

    /** Materializes the node's modifier and opens the content's group ([A0.m_2.j]). */
    @JvmStatic fun startContent(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) =
        A0.m_2.j(changed, materializer, updater, composer, key)
}
