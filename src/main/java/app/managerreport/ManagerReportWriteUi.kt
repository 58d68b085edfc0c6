package app.managerreport

import com.brisatra.app.data.remote.api.MonthAccumDto

/**
 * Defaults describe the screen before its first load: loading is true, nothing is submitted, and
 * every list and text is empty.
 */
data class ManagerReportWriteUi(
    val loading: Boolean = true,
    val date: String = "",
    val submitted: Boolean = false,
    val submittedTime: String? = null,
    val recordings: List<ManagerReportWriteApi.RecordingDto> = emptyList(),
    val keyCustomers: List<ManagerReportWriteApi.AddReportBody.KeyCustomerDto> = emptyList(),
    val freeText: String = "",
    val comments: List<ManagerReportWriteApi.AddReportBody.CommentDto> = emptyList(),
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
