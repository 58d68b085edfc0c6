/*
 * Wraps the captured content in one of five frame composables chosen by kind, passing the same
 * content and change mask to each.
 */
package app.order.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.common.CommonFrame
import app.panel.PanelFrame
import app.screen.ScreenFrame
import app.section.SectionFrame
import kotlin.jvm.internal.Lambda

class SectionPreviewLambda(
    val content: ComposableLambda,
    val `$dirty`: Int,
    val kind: Int,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // 0 selects OrderFrame, 1 CommonFrame, 2 ScreenFrame and 3 PanelFrame; any other value,
        // such as 7 or -1, selects SectionFrame. Every branch ignores the incoming $changed and
        // sets the lowest bit of the stored $dirty before calling updateChangedFlags.
        when (kind) {
            0 -> {
                val `$dirty1` = updateChangedFlags(`$dirty` or 1)
                OrderFrame(content, `$composer`, `$dirty1`)
            }

            1 -> {
                val `$dirty1` = updateChangedFlags(`$dirty` or 1)
                CommonFrame(content, `$composer`, `$dirty1`)
            }

            2 -> {
                val `$dirty1` = updateChangedFlags(`$dirty` or 1)
                ScreenFrame(content, `$composer`, `$dirty1`)
            }

            3 -> {
                val `$dirty1` = updateChangedFlags(`$dirty` or 1)
                PanelFrame(content, `$composer`, `$dirty1`)
            }

            else -> {
                val `$dirty1` = updateChangedFlags(`$dirty` or 1)
                SectionFrame(content, `$composer`, `$dirty1`)
            }
        }
    }
}
