/*
 * Passes the history state's current error, if there is one, to the syncer's b; otherwise does
 * nothing.
 */
package app.dailyreport

import androidx.compose.runtime.State

class SyncReportCoroutine(
    private val reportState: State<ReportHistoryUiState>,
    private val syncer: app.ui.community.S3_2
) {
    suspend operator fun invoke() {
        val value = reportState.value.error
        if (value != null) {
            syncer.b(value)
        }
    }
}
