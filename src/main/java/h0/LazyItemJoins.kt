// Joins: LazyListScope.item(content) in the outline's form h0.s0(scope, content) that the call list's items use; a
// composable lambda (I0.m_2) is called as one, as Kotlin's cast checks its first arity (2) and refuses it.
package h0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNCHECKED_CAST")
fun s0(scope: f_2, content: Any) =
    if (content is ComposableLambda) scope.item { content.invoke(this, currentComposer, 0) }
    else scope.item(content = content as @Composable LazyItemScope.() -> Unit)
