/*
 * A single-argument handler whose behaviour is fixed at construction by typ. The three-argument
 * constructor accepts any typ and target, while the two-argument one always sets typ 1 with a
 * v0.l_2 state. invoke casts p1 and target according to typ, so a mismatched pair fails with
 * ClassCastException.
 */
package app.measure

import kotlin.jvm.internal.Lambda

// 0: stores text (at most 100 chars) when active; 1: moves and scales a graphics layer
// from the state's position; else: sets the layer alpha
class ValueChangeHandler : Lambda<Unit>, Function1<Any?, Unit> {
    private val target: Any?
    private val typ: Int
    private val active: Boolean

    constructor(typ: Int, target: Any?, active: Boolean) : super(1) {
        this.target = target
        this.typ = typ
        this.active = active
    }

    constructor(state: v0.l_2, active: Boolean) : super(1) {
        this.typ = 1
        this.target = state
        this.active = active
    }

    override operator fun invoke(p1: Any?) {
        when (this.typ) {
            0 -> {
                val it = p1 as String
                if (active) {
                    // A 150-character entry stores only its first 100 characters. When active is
                    // false, the input is dropped and target keeps its value.
                    val u = it.take(100)
                    val o = videoExtensionPattern
                    (this.target as A0.f0_2<Any?>).value = u
                }
            }

            1 -> {
                val it = p1 as T0.G_2
                val state = this.target as v0.l_2
                // it.l is set on every call. Scaling is skipped when active is false or state.c()
                // is true; otherwise the ratio is clamped to 0..1 and applied to both d and e.
                it.l(state.e.j() - S0.f_2.b(it.m0))

                if (this.active && !state.c()) {
                    val scale = b0.y_2.b.a(state.e.j() / state.g.j()).coerceIn(0.0f, 1.0f)
                    it.d(scale)
                    it.e(scale)
                }
            }

            else -> {
                (p1 as T0.G_2).a(
                    if (!active) ((target as () -> Any?).invoke() as Number).toFloat() else 1f
                )
            }
        }
    }
}
