/*
 * Immutable report history state: loading flag, selected month, fetched reports, error text.
 */
package app.managerreport

import com.brisatra.app.data.remote.api.ManagerReportDto
import java.time.YearMonth

data class ManagerReportHistoryUi(
    val loading: Boolean,
    val month: YearMonth,
    val list: List<ManagerReportDto>,
    val error: String?
)
