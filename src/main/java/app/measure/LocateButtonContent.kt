/*
 * A three-argument function object whose behaviour is fixed at construction by branch, payload and
 * locating. Branch 0 forwards to locateButtonLabel, branch 1 attaches a cached draw block to the
 * first argument, and any other branch runs the stored function before drawing an icon whose
 * description and rotation follow locating.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import app.ui.community.g5_2
import app.ui.community.k3_2

class LocateButtonContent : (Any?, Any?, Any?) -> Any? {
    val branch: Int
    /**
     * Holds the task from the second constructor or the function from the first; each branch casts
     * it, so a payload of the wrong kind throws ClassCastException.
     */
    val payload: Any?
    val locating: Boolean

    constructor(function: Function<*>, locating: Boolean, branch: Int) {
        this.branch = branch
        this.payload = function
        this.locating = locating
    }

    constructor(locating: Boolean, task: MeasureTaskDetailDto) {
        this.branch = 0
        this.locating = locating
        this.payload = task
    }

    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        return when (branch) {
            0 -> locateButtonLabel(locating, payload, param2, param3)

            1 -> {
                // Remembered draw modifier keyed on the indication color, the callback and the flag
                val modifier = param1 as N0.p_2
                val composer = param2 as A0.q_2
                composer.Z(-196777734)
                val color = (composer.m(app.ui.evlato.M_2.a) as app.ui.evlato.L_2).a
                composer.Z(-433018279)
                val colorChanged = composer.f(color)
                val onClick = payload as () -> Unit
                // The infix or does not short-circuit, so composer.f, composer.i and composer.h
                // are all called on every pass, even after an earlier one returned true.
                val callbackChanged = colorChanged or composer.i(onClick)
                val changed = callbackChanged or composer.h(locating)
                var cached = composer.O()
                // q0.b_2 builds a new block only when a check is true or the stored value is
                // A0.l_2.a itself; otherwise the stored block is reused.
                if (changed || cached === A0.l_2.a) {
                    cached = q0.b_2(color, onClick as c1.g_2, locating)
                    composer.l0(cached)
                }
                val drawBlock = cached as (Any?) -> Unit
                composer.t(false)
                val result = androidx.compose.ui.draw.a_2.b(modifier, drawBlock)
                composer.t(false)
                result
            }

            else -> {
                val composer = param2 as A0.q_2
                // With param3 = 16, 16 and 0x11 gives 16, so with composer.G() true only
                // composer.T() runs; 17 gives 17 and the content is drawn.
                if (((param3 as Number).toInt() and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    (payload as (Any?, Any?) -> Any?).invoke(composer, 0)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.m(N0.m_2.b, app.ui.community.U_2.e))
                    val icon = q5.c_2.D()
                    val description: String
                    if (locating) {
                        composer.Z(1071201785)
                        description = x0.v1_2.J(2131886231, composer)
                        composer.t(false)
                    } else {
                        composer.Z(1071201872)
                        description = x0.v1_2.J(2131886235, composer)
                        composer.t(false)
                    }
                    // Icon is turned upside down while the flag is set
                    app.ui.community.Z1_2.a(icon, description, D.i_2.V(if (locating) 180.0F else 0.0F), 0L, composer, 0, 8)
                }
                Unit
            }
        }
    }
}
