/*
 * A single shared zero-argument callback whose invocation has no effect.
 */
package app.order.ui

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
