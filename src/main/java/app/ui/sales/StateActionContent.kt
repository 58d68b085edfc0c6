package app.ui.sales

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dailyreport.DailyReportComposables
import app.dailyreport.DailyReportViewModel
import app.dailyreport.MonthNavigationAction
import app.dailyreport.ReportHistoryUiState
import java.time.YearMonth

/**
 * Surface content that the daily report history's body (renderDailyReportHistory) draws above its list; no file holds
 * its body. Kind 5, the only one built, is the month bar: 上一月 and 下一月 step the history by MonthNavigationAction.
 */
internal fun StateActionContent(viewModel: DailyReportViewModel, kind: Int, state: MutableState<*>): @Composable () -> Unit = {
    val month = (state.value as ReportHistoryUiState).month
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { MonthNavigationAction(viewModel, 0)() }) { DailyReportComposables.prevMonthButton() }
        Text("${month.year}年${month.monthValue}月", Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
        IconButton(onClick = { MonthNavigationAction(viewModel, 1)() }, enabled = month.isBefore(YearMonth.now())) {
            DailyReportComposables.nextMonthButton()
        }
    }
}
