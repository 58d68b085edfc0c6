/*
 * Provides two shared composable bodies that take a composer and a changed-flags Int. Kind 0 shows
 * a fixed title text, and any other kind shows a back icon button with a fixed content
 * description.
 */
package app.ui.compose

import A0.G
import A0.T
import A0.q_2
import app.ui.community.ActionButton
import app.ui.community.Text
import app.ui.helpers.BarChartComposables
import kotlin.jvm.internal.Lambda

class TextButtonLambda(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), Function2<q_2, Int, Unit> {
    companion object {
        @JvmField
        val dialOut = TextButtonLambda(2, 0)

        @JvmField
        val back = TextButtonLambda(2, 1)
    }

    override fun invoke(composer: q_2, changed: Int) {
        when (kind) {
            0 -> showDialTitle(composer, changed)
            else -> showBackIcon(composer, changed)
        }
    }

    private fun showDialTitle(composer: q_2, changed: Int) {
        // The early path is taken only when changed masked by 0xB equals 2 and composer.G()
        // returns true. In that case composer.T() is called and nothing is emitted.
        if ((changed and 0xB) == 2 && composer.G()) {
            composer.T()
            return
        }
        Text("拨号外呼", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }

    private fun showBackIcon(composer: q_2, changed: Int) {
        if ((changed and 0xB) == 2 && composer.G()) {
            composer.T()
            return
        }
        ActionButton(BarChartComposables.backIcon(), "返回", null, 0L, composer, 48, 12)
    }
}
