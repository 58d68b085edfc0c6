/*
 * Holds eleven values, including composable label and icon slots, and exposes them as a composable
 * no-argument function. Invoking it makes one call to x0.y0_2.a with every value in constructor
 * order, and the class keeps no state of its own.
 */
package app.measure

import androidx.compose.runtime.Composable

class MeasureCommunityLambda(
    private val onClick: () -> Unit,
    private val state: I0.m_2,
    private val modifier: N0.p_2,
    private val enabled: Boolean,
    private val label: @Composable () -> Unit,
    private val icon: @Composable () -> Unit,
    private val textStyle: T0.J_2,
    private val colors: x0.l0_2,
    private val elevation: x0.o0_2,
    private val border: c0.s_2,
    private val interactionSource: f0.m_2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        x0.y0_2.a(
            onClick,
            state,
            modifier,
            enabled,
            label,
            icon,
            textStyle,
            colors,
            elevation,
            border,
            interactionSource
        )
    }
}
