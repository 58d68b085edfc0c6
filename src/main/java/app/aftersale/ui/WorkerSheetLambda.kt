/*
 * Builds the worker sheet's action area. Kind 0 lays out one button whose enabled flag combines
 * the loading state, the count state, the index and whether a worker is present. Any other kind
 * hands a fresh kind 0 instance, built from the same values, to q4_2.a with ThemeColors.Surface
 * and elevation 8. The two states are stored as A0.h1_2 and cast back to A0.f0_2 inside invoke.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlin.jvm.internal.Lambda
import app.ui.community.q4_2

/**
 * Compiled composable lambda: kind 0 renders the action button column,
 * any other kind wraps kind 0 in an elevated surface.
 */
class WorkerSheetLambda(
    val index: Int,
    val worker: WorkerSheetDto?,
    countState: A0.f0_2,
    loadingState: A0.f0_2,
    val viewModel: FeedbackViewModel,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Stored as A0.h1_2 but created from an A0.f0_2 parameter, which is why the casts back to
     * A0.f0_2 in invoke hold.
     */
    val countState: A0.h1_2 = countState
    val loadingState: A0.h1_2 = loadingState

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val loadingState = loadingState
        val countState = countState
        when (kind) {
            0 -> {
                val composer = p1 as A0.q_2
                // Example: p2 of 2 gives 2 and 0xb = 2, so only composer.T() runs when
                // composer.G() is true. A p2 of 3 gives 3, so the layout is emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val companion = N0.m_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(companion,
                        1.0f), 16f)
                    composer.Z(-483455358)
                    val measurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.p()
                    val factory = i1.i_2.b
                    val content = g1.W_2.i(modifier)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setKeyHash = i1.i_2.f
                    if (composer.O || composer.O() != keyHash) {
                        A0.m_2.i(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.m_2.j(0, content, A0.M0_2(composer), composer, 2058660585)
                    val index = this.index
                    // True only for the first entry while the count is still zero
                    val countIsZero: Boolean
                    if (index == 0) {
                        val count: A0.h1_2 = countState as A0.f0_2
                        WorkerSheetDefaults.options
                        countIsZero = (count.value as Number).toInt() == 0
                    } else {
                        countIsZero = false
                    }
                    val loading = loadingState as A0.f0_2
                    WorkerSheetDefaults.options
                    // Example: index 0, count 0, loading false and a non-null worker give true. A
                    // count of 1, a loading value of true, a null worker or index 1 each give
                    // false.
                    val enabled = !(loading.value as Boolean) && countIsZero && worker != null
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(companion,
                        1.0f), 56f)
                    val shape = n0.e_2.b(14)
                    app.ui.community.U_2.a
                    val colors = app.ui.community.U_2.a(ThemeColors.ButtonPrimary, 0L, ThemeColors.ButtonDisabled, 0L, composer, 10)
                    // The click is FeedbackAction(viewModel, 1). The content lambda receives
                    // index, countIsZero and both states, cast to A0.f0_2.
                    x0.v1_2.a(FeedbackAction(viewModel, 1), buttonModifier, enabled, shape, colors, null, null, null, null,
                        I0.r_2.b(composer, -1415389729, ActionButtonContent(index, countIsZero, loading, countState as A0.f0_2)),
                        composer, 805306416, 480)
                    a0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val elevation = 8f
                    val surfaceColor = ThemeColors.Surface
                    val count = countState as A0.f0_2
                    val loading = loadingState as A0.f0_2
                    // A new kind 0 instance is built on every pass from this instance's index,
                    // worker, states and view model, so both kinds read the same inputs.
                    q4_2.a(null, null, surfaceColor, 0L, 0.0f, elevation, null,
                        I0.r_2.b(composer, -7005435, WorkerSheetLambda(index, worker, count, loading, viewModel, 0)),
                        composer, 12779904, 91)
                }
                return Unit
            }
        }
    }
}
