package app.managerreport

import com.brisatra.app.data.remote.api.ManagerKeyCustomerDto
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import com.brisatra.app.data.remote.api.ManagerReportCommentDto
import com.brisatra.app.data.remote.api.MonthAccumDto

/**
 * 主管日报页的界面状态
 *
 * Defaults describe the screen before its first load: loading is true, nothing is submitted, and
 * every list and text is empty.
 */
data class ManagerReportWriteUi(
    val loading: Boolean = true,
    val date: String = "",
    val submitted: Boolean = false,
    val submittedTime: String? = null,
    val recordings: List<ManagerRecordingDto> = emptyList(),
    val keyCustomers: List<ManagerKeyCustomerDto> = emptyList(),
    val freeText: String = "",
    val comments: List<ManagerReportCommentDto> = emptyList(),
    val measureText: String = "",
    val visitText: String = "",
    val signText: String = "",
    val monthAccum: MonthAccumDto = MonthAccumDto(),
    val reportId: Int? = null,
    val drill: BizDrillUi? = null,
    val saving: Boolean = false,
    val saveSuccess: Boolean = false,
    val submitSuccess: Boolean = false,
    val error: String? = null,
)
