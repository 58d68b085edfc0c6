/*
 * Holds the report list screen's state: loading flag, quick-range key, from/to dates, reports,
 * optional stats and error message.
 */
package app.managerreport

import com.brisatra.app.data.remote.api.ManagerReportDto
import com.brisatra.app.data.remote.api.ManagerReportStatsDto
import java.time.LocalDate

data class ManagerReportListUi(
    val loading: Boolean,
    val quick: String,
    val from: LocalDate,
    val to: LocalDate,
    val list: List<ManagerReportDto>,
    val stats: ManagerReportStatsDto?,
    val error: String?,
)
