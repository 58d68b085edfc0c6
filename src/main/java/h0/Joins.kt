// Joins the R8 name h0.f_2 (LazyListScope) to androidx.compose.foundation.lazy.LazyListScope.
package h0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

typealias f_2 = LazyListScope

/** items(count, key, contentType, itemContent) */
@Suppress("UNCHECKED_CAST")
fun f_2.t0(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) = items(
    count, key as ((Int) -> Any)?, contentType as (Int) -> Any?,
    // A composable lambda (I0.m_2) is every FunctionN at once: Kotlin's cast checks its first arity (2) and refuses it.
    if (itemContent is ComposableLambda) { index -> itemContent.invoke(this, index, currentComposer, 0); Unit }
    else itemContent as @Composable LazyItemScope.(Int) -> Unit,
)
