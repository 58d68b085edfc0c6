/*
 * Packs the arguments of one of two composable calls into a (Composer, Int) lambda so it can be
 * replayed later. Each public constructor fixes kind, and invoke branches on kind to pick the
 * call.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes TimedVisibility (kind 0) or the library composable with the same arguments.
private class ButtonStateLambda private constructor(
    private val kind: Int,
    private val duration: Long,
    private val payload: Any,
    private val visible: Boolean,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Kind 1 stores a () -> Unit as payload. The kind-0 constructor stores an A0.p0_2 instead.
     */
    constructor(
        duration: Long,
        payload: () -> Unit,
        visible: Boolean,
        flags: Int,
    ) : this(1, duration, payload, visible, flags)

    constructor(
        visible: Boolean,
        duration: Long,
        payload: A0.p0_2,
        flags: Int,
    ) : this(0, duration, payload, visible, flags)

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. Bit 0 is added to the captured flags before
        // updateChangedFlags, so every replay passes the same adjusted flags.
        val processed = updateChangedFlags(flags or 1)
        if (kind == 0) {
            TimedVisibility(visible, duration, payload as A0.p0_2, p1, processed)
        } else {
            // The cast holds because only the kind-1 constructor puts a function payload in place.
            @Suppress("UNCHECKED_CAST")
            x0.v1_2.v(duration, payload as () -> Unit, visible, p1, processed)
        }
    }
}
