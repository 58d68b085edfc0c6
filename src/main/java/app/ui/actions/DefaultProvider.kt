/*
 * Zero-argument providers chosen by kind: kind 1 returns a fixed tag string, and every other kind
 * returns a new random UUID on each call.
 */
package app.ui.actions

import java.util.UUID
import kotlin.jvm.internal.Lambda

class DefaultProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID()
        1 -> "DEFAULT_TEST_TAG"
        else -> UUID.randomUUID()
    }

    companion object {
        @JvmField
        val DIALOG_ID = DefaultProvider(0, 0)

        @JvmField
        val TEST_TAG = DefaultProvider(0, 1)

        @JvmField
        val POPUP_ID = DefaultProvider(0, 2)
    }
}
