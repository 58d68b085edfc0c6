package app.managerreport

import com.brisatra.app.data.remote.api.ManagerReportDetailDto

/** Accumulated UI state for the detail screen. */
data class ManagerReportDetailUi(
    val loading: Boolean = true,
    val detail: ManagerReportDetailDto? = null,
    val sending: Boolean = false,
    val drill: BizDrillUi? = null,
    val error: String? = null,
)
