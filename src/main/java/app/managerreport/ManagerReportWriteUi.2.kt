package app.managerreport

import com.brisatra.app.data.remote.api.ManagerKeyCustomerDto
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import com.brisatra.app.data.remote.api.ManagerReportCommentDto
import com.brisatra.app.data.remote.api.MonthAccumDto

/**
 * 主管日报页的界面状态
 */
internal data class ManagerReportWriteUi(
    val loading: Boolean = false,
    val date: String? = null,
    val submitted: Boolean = false,
    val submittedTime: String? = null,
    val recordings: List<ManagerRecordingDto> = emptyList(),
    val keyCustomers: List<ManagerKeyCustomerDto> = emptyList(),
    val freeText: String = "",
    val comments: List<ManagerReportCommentDto> = emptyList(),
    val measureText: String = "",
    val visitText: String = "",
    val saleText: String = "",
    val monthAccum: MonthAccumDto? = null,
    val reportId: Int? = null,
    val saving: Boolean = false,
    val errorMessage: String? = null
)
