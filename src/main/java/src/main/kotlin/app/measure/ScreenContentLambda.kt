/*
 * Draws one button for the measure screen, chosen by variant. 0 uses x0.v1_2.o with primary
 * content, 1 uses x0.v1_2.t with secondary content, and any value above 2 uses x0.v1_2.t with
 * tertiary content. 2 uses x0.v1_2.a with n0.e_2.b(8) and colors built from the accent color.
 * Every branch calls composer.T() instead of drawing when changed masked by 0xb equals 2 and
 * composer.G() is true.
 */
package app.measure

import app.challenge.ChallengeComposables
import app.theme.ThemeColors
import kotlin.jvm.internal.Lambda

/** Button content for the measure screen; [variant] picks the button style and label. */
internal class ScreenContentLambda(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val disabled: Boolean
) : Lambda<Unit>(2), (A0.q_2, Int) -> Unit {

    /**
     * Fixes variant at 2, so callers that give only disabled and onClick always get the accent
     * button.
     */
    constructor(disabled: Boolean, onClick: () -> Unit) : this(2, onClick, disabled)

    override fun invoke(composer: A0.q_2, changed: Int) {
        when (variant) {
            0 -> {
                // For example, changed 6 gives 6 and 0xb = 2, so the skip check runs, while
                // changed 3 gives 3 and always draws.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // The enabled argument is the negation of disabled, so disabled true passes
                    // false.
                    x0.v1_2.o(
                        onClick, null, !disabled, null, null, null, null, null, null,
                        MeasureComposables.primaryButtonContent, composer, 805306368, 506
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    x0.v1_2.t(
                        onClick, null, !disabled, null, null, null, null, null, null,
                        ChallengeComposables.secondaryButtonContent, composer, 805306368, 506
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val shape: n0.d_2 = n0.e_2.b(8)
                    val colors: app.ui.community.T_2 = app.ui.community.U_2.a(ThemeColors.accent, 0L, 0L, 0L, composer, 14)
                    // Unlike the other branches, this call fills the shape and colors arguments
                    // and passes 482 instead of 506 last.
                    x0.v1_2.a(
                        onClick, null, !disabled, shape, colors, null, null, null, null,
                        ChallengeComposables.accentButtonContent, composer, 805306368, 482
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    x0.v1_2.t(
                        onClick, null, !disabled, null, null, null, null, null, null,
                        ChallengeComposables.tertiaryButtonContent, composer, 805306368, 506
                    )
                }
            }
        }
    }

}
