/*
 * Holds the daily report form state in a mutable flow, next to the API that SaveReportCoroutine
 * submits through.
 */
package app.dailyreport

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.DailyReportApi
import kotlinx.coroutines.flow.MutableStateFlow

class DailyReportViewModel3(
    val api: DailyReportApi
) : ViewModel() {

    private val _state = MutableStateFlow(DailyReportWriteUi())
    val state: MutableStateFlow<DailyReportWriteUi> = _state
}
