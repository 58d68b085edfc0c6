/*
 * Shares one class across several single-argument callbacks, selecting the behaviour by kind. The
 * callbacks cover navigation pop-up rules and bottom-edge divider drawing. The companion holds one
 * instance per kind, and navigateLambda relies on popUpToLambda for its pop-up options.
 */
package app.measure

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal class UiActionLambda private constructor(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                (p1 as NavOptionsBuilder).popUpTo("measure/create", popUpToLambda as PopUpToBuilder.() -> Unit)
                Unit
            }
            2 -> {
                with(p1 as DrawScope) {
                    // Draws a 0.5 dp line along the bottom edge, converted to pixels for the
                    // current density.
                    drawLine(LineColor, Offset(0f, size.height), Offset(size.width, size.height), 0.5.dp.toPx())
                }
                Unit
            }
            // Kind 3 (drawPhotoLambda) draws nothing and returns null, the same as kind 5 through
            // else.
            3 -> null
            4 -> {
                with(p1 as DrawScope) {
                    drawLine(MeasureLineColor, Offset(0f, size.height), Offset(size.width, size.height), 0.5.dp.toPx())
                }
                Unit
            }
            else -> null
        }
    }

    companion object {
        val popUpToLambda: UiActionLambda = UiActionLambda(0)
        val navigateLambda: UiActionLambda = UiActionLambda(1)
        val drawHoleLambda: UiActionLambda = UiActionLambda(2)
        val drawPhotoLambda: UiActionLambda = UiActionLambda(3)
        val emptyLambda: UiActionLambda = UiActionLambda(4)
        val drawMeasureLambda: UiActionLambda = UiActionLambda(5)
    }
}
