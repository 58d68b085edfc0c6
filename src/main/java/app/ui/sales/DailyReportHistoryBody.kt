/*
 * Shows the daily report history below the scaffold's padding: a Surface raised by 1.dp, whose
 * content StateActionContent builds from the view model, kind 5 and the state, and then one of
 * three bodies chosen from the state's current value. While loading, a centred spinner shows. An
 * empty entry list shows a message naming the month. Otherwise a LazyColumn takes its items from
 * HistoryListContent over the same state.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dailyreport.DailyReportHistoryState
import app.dailyreport.DailyReportHistoryViewModel
import app.dailyreport.HistoryListContent
import app.dailyreport.entries
import app.dailyreport.isLoading

// FinanceRenderers' kind 3 (the daily report history, daily-report-history), moved out of the R8 merge.
@Composable
internal fun renderDailyReportHistory(padding: PaddingValues, source: Any?, payload: Any?) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // Only the MutableState part of this cast is checked at run time; a value that is not a
        // DailyReportHistoryState fails later, where state.value is read as one.
        val state = source as MutableState<DailyReportHistoryState>
        val viewModel = payload as DailyReportHistoryViewModel
        Surface(
            tonalElevation = 1.dp,
            content = StateActionContent(viewModel, 5, state as MutableState<*>)
        )
        // Loading is tested first, so entries that are already present stay hidden while isLoading
        // is true.
        if (state.value.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (state.value.entries.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // monthValue is printed as a plain number, so a month whose value is 3 reads
                // 3月暂无日报记录.
                Text(
                    text = "${state.value.month.monthValue}月暂无日报记录",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = HistoryListContent(state as MutableState<*>, 0)
            )
        }
    }
}
