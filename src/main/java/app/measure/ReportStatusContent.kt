/*
 * Renders status text for a measure report as a two-argument function object, with branch choosing
 * one of seven layouts and approved switching colours, weights or wording inside it. Every branch
 * first tests the second argument against mask 0xb, and when that yields 2 and composer.G() is
 * true, it calls only composer.T(). Otherwise branches 0, 1, 3, 4 and the default draw message
 * through g5_2.b with their own size and colour. Branch 2 builds a column with a rejection title,
 * the message and a fixed hint. Branch 5 builds a row with the weighted message and, when
 * approved, a trailing icon.
 */
package app.measure

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.content.AppColors
import badge.BadgeColors
import option.OptionColors
import tab.TabColors
import app.ui.community.g5_2

class ReportStatusContent(
    val branch: Int,
    val message: String,
    val approved: Boolean,
) : (Any?, Any?) -> Unit {
    override fun invoke(param1: Any?, param2: Any?) {
        // This one starting value feeds the padding, size and weight chains of every branch;
        // branch 2's texts and the default branch pass null as the text modifier instead.
        val modifier = N0.m_2.b
        when (branch) {
            0 -> {
                val composer = param1 as A0.q_2
                // param2 = 2 gives 2 and 0xb = 2, so with composer.G() true nothing is drawn; 6
                // also gives 2, while 3 gives 3 and the text is drawn.
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val fontSize = T3.u_2.K(12)
                    // approved picks MeasureChipColors.selected over normal; the size stays
                    // T3.u_2.K(12) on both paths.
                    val color = if (approved) MeasureChipColors.selected else MeasureChipColors.normal
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 10, 6)
                    g5_2.b(
                        message, padded, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3120, 0, 131056
                    )
                }
            }
            1 -> {
                val composer = param1 as A0.q_2
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val fontSize = T3.u_2.K(12)
                    composer.Z(23550816)
                    // composer.Z(23550816) and composer.t(false) run on both paths; only approved
                    // calls composer.m and reads field a of the x0.z0_2 it returns.
                    val color = if (approved) (composer.m(app.ui.community.B0_2.a) as x0.z0_2).a else AppColors.textPrimary
                    composer.t(false)
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 10, 6)
                    g5_2.b(
                        message, padded, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3120, 0, 131056
                    )
                }
            }
            2 -> {
                val composer = param1 as A0.q_2
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Column with padding 12
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 12)
                    composer.Z(-483455358)
                    val measurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeConstructor = i1.i_2.b
                    val content = g1.W_2.i(columnModifier)
                    // The type check on composer.a comes before composer.c0(), so A0.s_2.H() is
                    // reached first whenever composer.a is not an i1.o0_2.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    // composer.O decides between handing nodeConstructor to composer.o and calling
                    // composer.o0; when it is true, the hash write below also happens
                    // unconditionally.
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompositeKeyHash = i1.i_2.f
                    // With composer.O false, the hash goes through A0.m_2.i only when composer.O()
                    // differs from compositeKeyHash, so an equal value skips the call.
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, content, A0.M0_2(composer), composer, 2058660585)

                    // approved picks the contract-rejected-by-finance title and false picks the
                    // report-form-rejected one; both use AppColors.danger and weight u1.k_2.x.
                    val title = if (approved) "合同被财务驳回" else "报备单被驳回"
                    val titleSize = T3.u_2.K(13)
                    val bold = u1.k_2.x
                    g5_2.b(
                        title, null, AppColors.danger, titleSize, null, bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 200064, 0, 131026
                    )

                    // Message text with line height 18
                    val messageSize = kotlin.collections.K_2.e(modifier, 4, composer, 12)
                    val messageColor = AppColors.textPrimary
                    val messageLineHeight = T3.u_2.K(18)
                    g5_2.b(
                        message, null, messageColor, messageSize, null, null, null, 0L, null, null,
                        messageLineHeight, 0, false, 0, 0, null, null, composer, 3456, 6, 130034
                    )

                    // Hint text with line height 16
                    val hintSize = kotlin.collections.K_2.e(modifier, 8, composer, 11)
                    // The hint is fixed: it tells the user not to file a new report but to tap the
                    // bottom button, change the photos or amount on the original contract and
                    // resubmit for finance review.
                    g5_2.b(
                        "无需重新报单：点底部「修改合同重新提交」，在原合同上修改照片/金额后重新提交财务审核即可。",
                        null, AppColors.textSecondary, hintSize, null, null, null, 0L, null, null,
                        T3.u_2.K(16), 0, false, 0, 0, null, null, composer, 3462, 6, 130034
                    )

                    // Follows the last text; branch 5 makes the same call with false, false, true,
                    // false instead.
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            3 -> {
                val composer = param1 as A0.q_2
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val fontSize = T3.u_2.K(11)
                    // T0.E_2.c(4294747557L) is used only when approved; the padding call wraps
                    // c_2.e(modifier, 1.0F) rather than the bare starting value.
                    val color = if (approved) T0.E_2.c(4294747557L) else BadgeColors.neutral
                    val bold = u1.k_2.x
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 10, 6
                    )
                    g5_2.b(
                        message, padded, color, fontSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199728, 0, 131024
                    )
                }
            }
            4 -> {
                val composer = param1 as A0.q_2
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val fontSize = T3.u_2.K(12)
                    val color = if (approved) TabColors.selected else TabColors.unselected
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 14, 7)
                    g5_2.b(
                        message, padded, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3120, 0, 131056
                    )
                }
            }
            5 -> {
                val composer = param1 as A0.q_2
                if ((0xb and (param2 as Number).toInt()) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Row holding the weighted text and an optional trailing icon
                    val verticalAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val measurePolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeConstructor = i1.i_2.b
                    val content = g1.W_2.i(modifier)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompositeKeyHash = i1.i_2.f
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, content, A0.M0_2(composer), composer, 2058660585)

                    val fontSize = T3.u_2.K(13)
                    val color = if (approved) OptionColors.selected else OptionColors.unselected
                    // The same approved switch between u1.k_2.y and u1.k_2.w sets the default
                    // branch's weight.
                    val weight = if (approved) u1.k_2.y else u1.k_2.w
                    if (!(1.0F > 0.0)) {
                        val label = a0.c_2.l("invalid weight ", 1.0F, "; must be greater than zero")
                        throw IllegalArgumentException(label.toString())
                    }
                    // Weight 1.0 stays 1.0 under the cap at Float.MAX_VALUE, and this element is
                    // passed as the text's own modifier, not as a separate spacer.
                    val weightedSpacer = LayoutWeightElement(1.0F.coerceAtMost(Float.MAX_VALUE), true)
                    g5_2.b(
                        message, weightedSpacer, color, fontSize, null, weight, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, null, composer, 3072, 3120, 120784
                    )
                    // composer.Z(551618156) runs before the approved check and composer.t(false)
                    // runs after a0.c_2.v, so both run even when no icon is drawn.
                    composer.Z(551618156)
                    if (approved) {
                        // When approved, D.i_2.i receives c_2.p(modifier, 6) before the icon, and
                        // the icon tint matches the text's approved colour OptionColors.selected.
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 6))
                        val icon = a.a_2.K()
                        val tint = OptionColors.selected
                        app.ui.community.Z1_2.a(
                            icon, null, androidx.compose.foundation.layout.c_2.m(modifier, 16), tint, composer,
                            3504, 0
                        )
                    }
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
            }
            else -> {
                val composer = param1 as A0.q_2
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Any branch outside 0 to 5, such as 6 or -1, lands here with size 14, using
                    // AppColors.accent and u1.k_2.y when approved, else textMuted and u1.k_2.w.
                    val fontSize = T3.u_2.K(14)
                    val color = if (approved) AppColors.accent else AppColors.textMuted
                    val weight = if (approved) u1.k_2.y else u1.k_2.w
                    g5_2.b(
                        message, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131026
                    )
                }
            }
        }
    }
}
