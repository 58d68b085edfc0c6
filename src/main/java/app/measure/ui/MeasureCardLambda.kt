/*
 * Provides three shared three-argument composable lambdas, one per kind: a padded row with a hint
 * icon and hint text, a reload label, and a spacer. Each branch reads the composer from p2 and the
 * changed flags from p3, leaves p1 unread, and returns Unit. When the flags masked with 0x51 equal
 * 16 and composer.G() is true, a branch calls T() and emits nothing.
 */
package app.measure.ui

import A0.G
import A0.M0_2
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.m
import A0.o
import A0.o0
import A0.p
import A0.q_2
import app.icons.AppIcons
import app.layout.SpacerHelpers
import app.outline.ComposerOutlines
import app.sales.ui.SalesTextHelpers
import g0.d0_2
import g1.W_2
import i1.o0_2
import kotlin.jvm.internal.Lambda
import app.ui.community.B0_2
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.z0_2
import app.ui.community.a
import app.ui.community.d

class MeasureCardLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p2 as q_2
                val changed = (p3 as Number).toInt()
                // Worked mask: changed 16 gives 16 and 0x51 = 16, so G() decides; changed 17 gives
                // 17, so the row is always emitted.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, 12f)
                    val verticalAlignment = N0.b_2.f0
                    // Row layout: measure policy, node creation, then the row content
                    composer.Z(693286680)
                    val measurePolicy = d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val content = W_2.i(padded)
                    // Any composer.a that is not an o0_2 ends in s_2.H() and a thrown
                    // NullPointerException before any node is made.
                    if (composer.a !is o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // composer.O chooses whether o(nodeFactory) or o0() runs, and the same flag
                    // also forces the key hash write below.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompositeKeyHash = i1.i_2.f
                    // The key hash is written when composer.O is true or when composer.O() differs
                    // from the hash read earlier, so an unchanged hash is not written again.
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    content.invoke(M0_2(composer), composer, 0)
                    composer.Z(2058660585)
                    val icon = AppIcons.hintIcon()
                    val colorSchemeLocal = B0_2.a
                    // The icon color and the text color come from two fields, a and d, of the same
                    // value read through colorSchemeLocal.
                    Z1_2.a(icon, null, null, (composer.m(colorSchemeLocal) as z0_2).a, composer, 48, 4)
                    val fontSize = SalesTextHelpers.spacerFontSize(modifier, 8f, composer, 13)
                    val color = (composer.m(colorSchemeLocal) as z0_2).d
                    g5_2.b(
                        "此处展示销售负责客户的量房进度，点卡片可直接进入量尺详情查看/补录。",
                        null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3078, 0, 131058
                    )
                    // Keep this call last in the branch, after the Z calls above and all emitted
                    // content; new row children go before it.
                    ComposerOutlines.endLayoutGroups(composer, false, true, false, false)
                }
                Unit
            }
            1 -> {
                val composer = p2 as q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b(
                        "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070
                    )
                }
                Unit
            }
            else -> {
                val composer = p2 as q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.g(N0.m_2.b, 80f))
                }
                Unit
            }
        }
    }

    /**
     * The three instances are shared, so one object per kind can be reused across calls.
     */
    companion object {
        @JvmField
        val hintRow = MeasureCardLambda(3, 0)

        @JvmField
        val reloadLabel = MeasureCardLambda(3, 1)

        @JvmField
        val bottomSpacer = MeasureCardLambda(3, 2)
    }
}
