/*
 * Supplies button or placeholder content chosen by kind, reading flags from the shared state each
 * time it composes.
 */
package app.ai.analysis

import androidx.compose.runtime.Composer
import app.storage.ComposeTypography
import app.ui.community.TextComposable
import kotlin.jvm.internal.Lambda

class SubmitButtonContent(
    val state: AiAnalysisUiState,
    val kind: Int,
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only the second argument, the composer, is used.
        val composer = p2 as Composer
        when (kind) {
            0 -> {
                // The label switches to the in-progress text while state.analyzing is true.
                val label = if (state.analyzing) "提交中…" else "分析本页待分析"
                TextComposable.text(
                    label, null, colorOnPrimary, ComposeTypography.sp(12), null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 3456, 0, 131058,
                )
            }
            else -> TacticalEmptyCard(
                if (state.loading) "SYSTEM BOOTING…" else "暂无数据，下拉刷新",
                composer,
                0,
            )
        }
    }
}
