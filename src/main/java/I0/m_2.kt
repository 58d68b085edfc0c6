// Joins the R8 name I0.m_2 to androidx.compose.runtime's ComposableLambdaImpl (a class, as Java files construct it).
@file:OptIn(ComposeCompilerApi::class)

package I0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.ComposeCompilerApi

/** A composable lambda: [key] identifies its group, [tracked] makes changes of the block recompose its readers. */
class m_2(val impl: ComposableLambda) : ComposableLambda by impl {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block))
}
