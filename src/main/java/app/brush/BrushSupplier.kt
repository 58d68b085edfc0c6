package app.brush

import kotlin.jvm.internal.Lambda

/** Supplies either the source's alpha ([kind] 0) or the source itself. */
class BrushSupplier(@JvmField val source: BrushStyleSource, @JvmField val kind: Int) :
    Lambda<Any?>(0),
    Function0<Any?> {

    override fun invoke(): Any? =
        when (this.kind) {
            // Kind 0 yields the Float alpha. Every other kind, negatives included, yields the
            // source itself.
            0 -> source.alpha
            else -> source
        }
}
