package app.surveyor.ui

import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.PendingOrderSheetDto
import com.brisatra.app.data.remote.api.SurveyorStatsDto

/**
 * Content of the surveyor workbench: stats, today's and upcoming measure tasks and pending
 * order sheets.
 */
data class SurveyorWorkbenchData(
    val stats: SurveyorStatsDto,
    val todayTasks: List<MeasureTaskDto>,
    val upcomingTasks: List<MeasureTaskDto>,
    val pendingSheets: List<PendingOrderSheetDto>,
)
