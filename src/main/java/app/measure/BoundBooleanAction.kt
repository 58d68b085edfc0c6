/*
 * Wraps a two-argument callback with a fixed text and flag, so calling it with no arguments passes
 * them to the callback.
 */
package app.measure

import kotlin.jvm.internal.Lambda

internal class BoundBooleanAction(
    private val callback: Function2<String, Boolean, Unit>,
    private val text: String,
    private val flag: Boolean,
    private val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when(this.kind) {
            0 -> callback.invoke(text, flag)
            1 -> callback.invoke(text, flag)
            else -> callback.invoke(text, flag)
        }
    }
}
