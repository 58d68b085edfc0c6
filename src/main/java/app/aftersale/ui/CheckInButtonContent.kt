/*
 * Supplies the inside of a Row-based button as a (RowScope, Composer, Int) lambda. The loading
 * flag fixed at construction picks one of two composable calls each time it is invoked.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Button content: a spinner while loading, otherwise the label.
private class CheckInButtonContent(
    private val label: String,
    private val loading: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Fixes the label to the check-in text, so callers only pass the loading state.
     */
    constructor(loading: Boolean) : this("到场打卡", loading)

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        if (loading) {
            // p3 is unused. Both branches forward p2 as the composer, with fixed integer masks.
            x0.k3_2.a(
                androidx.compose.foundation.layout.c_2.m(Modifier, 20f),
                T0.r_2.f,
                2f,
                0L,
                0,
                p2,
                438,
                24,
            )
        } else {
            x0.g5_2.b(
                label, null, 0L, T3.u_2.K(18), null, u1.k_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                p2, 199680, 0, 131030,
            )
        }
    }
}
