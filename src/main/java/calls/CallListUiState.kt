package calls

import com.brisatra.app.data.remote.api.CallLogDto
import com.brisatra.app.data.remote.api.CallStatsDto

/** 通话记录列表页 UI 状态 */
data class CallListUiState(
    val calls:         List<CallLogDto> = emptyList(),
    val total:         Int              = 0,
    val page:          Int              = 1,
    val pageSize:      Int              = 20,
    val isLoading:     Boolean          = false,
    val isLoadingMore: Boolean          = false,
    val isRefreshing:  Boolean          = false,
    val error:         String?          = null,
    val filter:        CallFilter       = CallFilter.ALL,
    val stats:         CallStatsDto?    = null,
)
