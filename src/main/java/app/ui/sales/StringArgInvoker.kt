/*
 * Turns a string callback plus its fixed argument into a no-argument action.
 */
package app.ui.sales

import kotlin.jvm.internal.Lambda

/**
 * Calls [callback] with the captured [argument].
 */
internal class StringArgInvoker(
    private val callback: (String) -> Unit,
    private val argument: String,
    private val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { callback(argument) }
}
