// Joins the R8 name h0.f_2 (LazyListScope) to androidx.compose.foundation.lazy.LazyListScope.
package h0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

typealias f_2 = LazyListScope

/** items(count, key, contentType, itemContent); the content, an I0.m_2, is called as the item's composable (no Function4 on the JVM). */
@Suppress("UNCHECKED_CAST")
fun f_2.t0(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) = items(
    count, key as ((Int) -> Any)?, contentType as (Int) -> Any?,
) { index -> (itemContent as I0.m_2).invoke(this, index, currentComposer, 0) }
