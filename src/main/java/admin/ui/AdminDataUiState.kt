/*
 * Holds one immutable snapshot of the admin call-list screen: loading and exporting flags, loaded
 * users and call logs, paging, filters, and one-shot error and export results.
 */
package admin.ui

import com.brisatra.app.data.remote.api.AdminCallLogDto
import com.brisatra.app.data.remote.api.AdminUserDto
import com.brisatra.app.data.remote.api.ExportResponse

data class AdminDataUiState(
    val loading: Boolean,
    val exporting: Boolean,
    val users: List<AdminUserDto>,
    val calls: List<AdminCallLogDto>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val selectedUserId: Int?,
    val callType: String?,
    val keyword: String,
    val startTime: String?,
    val endTime: String?,
    val error: String?,
    val exportResult: ExportResponse?,
)
