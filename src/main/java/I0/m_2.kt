// Joins the R8 name I0.m_2 to androidx.compose.runtime's ComposableLambdaImpl (a class, as Java files construct it).
@file:OptIn(ComposeCompilerApi::class)

package I0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.ComposeCompilerApi

/**
 * A composable lambda: [key] identifies its group, [tracked] makes changes of the block recompose its readers.
 * The forms with up to three parameters are handed on through ComposableCalls: delegated by Kotlin, a call checks the
 * lambda's arity by its first FunctionN interface (2) and fails.
 */
class m_2(val impl: ComposableLambda) : ComposableLambda by impl {
    /** A block that is itself a composable lambda (as a composable lambda that the compiler kept) is taken as it is: wrapped, its own arity check would fail. */
    constructor(key: Int, block: Any, tracked: Boolean) : this(block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))

    override fun invoke(c: Composer, changed: Int): Any? = ComposableCalls.call(impl, c, changed)

    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = ComposableCalls.call(impl, p1, c, changed)

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = ComposableCalls.call(impl, p1, p2, c, changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? = ComposableCalls.call(impl, p1, p2, p3, c, changed)
}
