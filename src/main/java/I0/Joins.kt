// Joins the R8 name I0.r_2 (composableLambda) to androidx.compose.runtime.
@file:OptIn(ComposeCompilerApi::class)

package I0

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object r_2 {
    /**
     * composableLambda(composer, key, tracked = true, block), wrapped once per lambda so that it keeps its identity. A block that
     * is itself a composable lambda is taken as it is (as m_2's constructor takes it): wrapped, it was handed the wrapper's
     * "unchanged" bit and skipped, drawing its old content.
     */
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): m_2 {
        val impl = block as? ComposableLambda ?: composableLambda(composer, key, true, block)
        composer.startReplaceableGroup(key)
        val remembered = composer.rememberedValue()
        val lambda = if (remembered is m_2 && remembered.impl === impl) remembered else m_2(impl).also { composer.updateRememberedValue(it) }
        composer.endReplaceableGroup()
        return lambda
    }
}
