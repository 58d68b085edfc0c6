/*
 * Composes one analysis tab by kind. Kinds 0 to 2 call the call-record, analysis-result and
 * periodic-sales-report contents, kind 3 calls the group report screen, and any other kind calls
 * the overview tab.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.callanalysis.CallAnalysisScreenKt
import kotlin.jvm.internal.Lambda

/** Recomposes the tab selected by [kind] with the caller's [changed] flags. */
class ScreenContent(
    val state: AiAnalysisUiState,
    val viewModel: ReportViewModel,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Only the composer argument is read, and the second argument is ignored.
        val composer = p1 as Composer
        when (kind) {
            // Bit 0 is set on changed before updateChangedFlags, which Compose reads as forcing
            // recomposition. Every branch passes this same value.
            0 -> CallAnalysisScreenKt.callRecordsContent(state, viewModel, composer, updateChangedFlags(changed or 1))
            1 -> CallAnalysisScreenKt.analysisResultsContent(state, viewModel, composer, updateChangedFlags(changed or 1))
            2 -> CallAnalysisScreenKt.periodicSalesReportContent(state, viewModel, composer, updateChangedFlags(changed or 1))
            3 -> GroupReportScreens.GroupReportScreen(state, viewModel, composer, updateChangedFlags(changed or 1))
            else -> AiOverviewTab(state, viewModel, composer, updateChangedFlags(changed or 1))
        }
    }
}
