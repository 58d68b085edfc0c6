/*
 * Immutable snapshot of the team daily report screen. It holds separate data and loading flags for
 * the single-day view, the date range, one person's reports and an opened report's detail.
 */
package app.dailyreport

import com.brisatra.app.data.remote.api.DailyReportDetailDto
import com.brisatra.app.data.remote.api.TeamDailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeResponseDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import java.time.LocalDate

/**
 * DetailSheetContent shows its loader only while detailLoading is true and detail is null;
 * personReports has element type Any?, so its items have no checked type.
 */
data class TeamDailyReportUi(
    val mode: String,
    val loading: Boolean,
    val date: LocalDate,
    val report: TeamDailyReportDto?,
    val error: String?,
    val rangeQuick: QuickRange,
    val rangeFrom: LocalDate,
    val rangeTo: LocalDate,
    val rangeLoading: Boolean,
    val rangeResponse: TeamRangeResponseDto?,
    val person: TeamRangeRowDto?,
    val personLoading: Boolean,
    val personReports: List<Any?>,
    val detail: DailyReportDetailDto?,
    val detailLoading: Boolean,
    val commentSending: Boolean,
    val currentUserId: Int
)
