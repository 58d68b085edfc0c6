/*
 * Calls one of two composables with tag and the stored flags v, ignoring the flags passed to
 * invoke. variant picks the target.
 */
package app.finance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.callrecord.ChartComposables
import app.order.ui.showProductConfig

class TaggedComposableLambda(private val v: Int, private val variant: Int, private val tag: Any) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            // Variants 0 and 1 both reach ChartComposables.content, while 2, 3 and every other
            // value reach showProductConfig.
            0 -> ChartComposables.content(tag, p1, updateChangedFlags(v or 1))
            1 -> ChartComposables.content(tag, p1, updateChangedFlags(v or 1))
            2 -> showProductConfig(tag, p1, updateChangedFlags(v or 1))
            3 -> showProductConfig(tag, p1, updateChangedFlags(v or 1))
            else -> showProductConfig(tag, p1, updateChangedFlags(v or 1))
        }
    }
}
