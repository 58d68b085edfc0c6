/*
 * Supplies three shared two-argument composables for the measure progress screen: a title text, a
 * back icon with the description "返回", and a small icon. Each branch casts p1 to the composer and
 * reads changed flags from p2. When those flags masked with 0xb equal 2 and composer.G() is true,
 * the branch calls T() and emits nothing.
 */
package app.measure.ui

import A0.q_2
import A0.G
import A0.T
import app.common.CommonComponentsKt
import app.navicons.NavIcons
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2

class MeasureProgressLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as q_2
                // For example, changed 2 and changed 6 both give 2 after the mask, so G() decides,
                // while changed 3 gives 3 and always emits.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b(
                        "量房进度", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070
                    )
                }
                Unit
            }
            1 -> {
                val composer = p1 as q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    Z1_2.a(NavIcons.backIcon(), "返回", null, 0L, composer, 48, 12)
                }
                Unit
            }
            else -> {
                val composer = p1 as q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    Z1_2.a(
                        CommonComponentsKt.compactIcon(),
                        null,
                        androidx.compose.foundation.layout.c_2.m(N0.m_2.b, 16f),
                        0L,
                        composer,
                        432,
                        8
                    )
                }
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val title = MeasureProgressLambda(2, 0)

        @JvmField
        val backButtonIcon = MeasureProgressLambda(2, 1)

        @JvmField
        val smallIcon = MeasureProgressLambda(2, 2)
    }
}
