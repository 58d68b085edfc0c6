// The call log's stats header, app.calls.CallHeaders.CallStatsHeader(state, composer, changed) as the first commit's body
// (app/dashboard2/CallListBody.kt) calls it; in no file, written from that call and the state's stats.
package app.calls

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CallColors
import calls.CallListUiState

object CallHeaders {
    /** The totals of [state]'s stats, when loaded. */
    @Suppress("UNCHECKED_CAST")
    fun CallStatsHeader(state: CallListUiState, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            state.stats?.let { s ->
                Text(
                    "共 ${s.total} 通 · 呼出 ${s.outgoing} · 呼入 ${s.incoming} · 未接 ${s.missed} · 接通率 ${s.answer_rate}% · 时长 ${s.total_duration_text}",
                    Modifier.padding(16.dp, 8.dp), fontSize = 12.sp, color = CallColors.TextSecondary
                )
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
