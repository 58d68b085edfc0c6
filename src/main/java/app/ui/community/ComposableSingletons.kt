/*
 * Holds fixed lambdas as properties of a single object, so every caller reuses the same instances
 * instead of building new ones. They fall into four groups: empty or icon-only composable slots
 * plus a bottom-sheet drag handle, a 500 ms tween animation spec, two saver functions that flatten
 * state objects, and small functions that forward a measurable and a size to one of its methods.
 * None of them holds mutable state of its own.
 */
package app.ui.community

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.res.stringResource
import app.ui.community.I3_2
import app.ui.community.J3_2
import app.ui.community.e0_2
import app.ui.community.t1_2

object ComposableSingletons {
    /**
     * An empty composable, usable wherever a slot must be filled but should draw nothing.
     */
    val contentZero: @Composable () -> Unit = {}

    /**
     * Each icon slot pairs an image with a string resource used as its content description.
     */
    val contentOne: @Composable () -> Unit = { Icon(t0.k_2.c(), stringResource(2131886232)) }

    val contentTwo: @Composable () -> Unit = { Icon(t0.c_2.F(), stringResource(2131886230)) }

    val contentThree: @Composable () -> Unit = { Icon(android.support.v4.media.session.b_2.I(), stringResource(2131886234)) }

    val contentFour : @Composable () -> Unit = { Icon(b1.c_2.G(), stringResource(2131886233)) }

    /**
     * BottomSheetDefaults.DragHandle is experimental in Material 3, so this property carries its
     * own opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val contentFive : @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

    val contentSix : @Composable () -> Unit = {}

    val contentSeven : @Composable () -> Unit = {}

    val contentEight : @Composable () -> Unit = {}

    val contentNine : @Composable () -> Unit = {}

    val contentTen : @Composable () -> Unit = {}

    val iconContentEleven : @Composable () -> Unit = { Icon(q5.c_2.F(), stringResource(2131886251)) }

    /**
     * Both arguments are ignored, so every transition gets the same 500-millisecond tween.
     */
    val contentTwelve: (B1.k_2, B1.k_2) -> FiniteAnimationSpec<B1.k_2> = { _, _ -> tween(500, easing = z0.v.b) }

    /**
     * Saves the state as a five-element list; the restoring side must read the entries back in
     * this same order.
     */
    val contentThirteen: SaverScope.(t1_2) -> List<Any?> = { state ->
        listOf(state.b(), (state.d.value as e0_2).e, state.a.first, state.a.last, state.a())
    }

    /**
     * Each of these forwards the measurable and the size unchanged to a single method on the
     * measurable.
     */
    val contentFourteen: (g1.G_2, Int) -> Int = { measurable, size -> measurable.d(size) }

    val contentFifteen: (g1.G_2, Int) -> Int = { measurable, size -> measurable.P(size) }

    val contentSixteen: (g1.G_2, Int) -> Int = { measurable, size -> measurable.T(size) }

    val contentSeventeen: (g1.G_2, Int) -> Int = { measurable, size -> measurable.H(size) }

    /**
     * Saves only the value held in state.c.f, cast to J3_2; the cast throws if that value has any
     * other type.
     */
    val contentEighteen: SaverScope.(I3_2) -> J3_2 = { state -> state.c.f.value as J3_2 }

    val contentNineteen: (g1.G_2, Int) -> Int = { measurable, size -> measurable.d(size) }

    val contentTwenty: (g1.G_2, Int) -> Int = { measurable, size -> measurable.P(size) }

    val contentTwentyOne: (g1.G_2, Int) -> Int = { measurable, size -> measurable.T(size) }

    val contentTwentyTwo: (g1.G_2, Int) -> Int = { measurable, size -> measurable.H(size) }
}
