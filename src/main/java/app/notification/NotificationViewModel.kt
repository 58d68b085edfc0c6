package app.notification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.chart.BarChartComposables
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.api.NotificationDto
import com.brisatra.app.data.remote.websocket.WebSocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息页 ViewModel
 *
 * - [uiState]  — 单一数据源 (StateFlow)
 * - 公开函数   — loadNotifications / refresh / markRead / markAllRead
 * - 60s 备用轮询，[isConnected] 为 false 时跳过刷新
 */
class NotificationViewModel(
        private val api: NotificationApi,
        private val webSocketManager: WebSocketManager
) : ViewModel() {

    private val _uiState =
            MutableStateFlow(
                    MessagesUiState(NoneResult, MessageFilter.ALL, MessageStats(0, 0, 0, 0), false)
            )
    val uiState: StateFlow<MessagesUiState> = _uiState.asStateFlow()
    /** The state as the push collector (app.dashboard2.EventCollector kind 4) updates it. */
    internal val mutableUiState get() = _uiState

    /** 为 false 时轮询不刷新 */
    @Volatile private var isConnected: Boolean = true

    /** 备用轮询 Job */
    private var pollingJob: Job? = null

    init {
        // 首次加载
        viewModelScope.launch { loadNotifications() }
        // WebSocket 推送事件 → 静默刷新
        viewModelScope.launch { webSocketManager.notifyEvents.collect { silentRefresh() } }
        // 备用轮询：每 60 秒静默刷新一次
        pollingJob?.cancel()
        pollingJob =
                viewModelScope.launch {
                    while (isActive) {
                        // The delay comes before the check, so the first poll runs 60s after
                        // creation. isActive ends the loop when viewModelScope is cancelled.
                        delay(60_000L)
                        if (isConnected) {
                            silentRefresh()
                        }
                    }
                }
    }

    /** 从 API 加载消息列表 */
    fun loadNotifications() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            try {
                val response = api.getNotifications()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val data = body.data
                        // A null data or data list yields an empty list, which maps to
                        // EmptyResult.
                        val list = data?.data?.map { dto -> toItem(dto) } ?: emptyList()
                        _uiState.update {
                            it.copy(
                                    state = if (list.isEmpty()) EmptyResult else SuccessResult(list),
                                    stats = computeStats(data?.unread ?: list.count { item -> !item.isRead }, list),
                                    isRefreshing = false
                            )
                        }
                        if (data != null) {
                            UnreadBadge.set(data.unread)
                        }
                        // isRefreshing was already cleared in the update above; returning here
                        // skips the fallback reset below.
                        return@launch
                    }
                }
                _uiState.update { it.copy(isRefreshing = false) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /** 手动刷新 — 与 silentRefresh 结果相同 */
    fun refresh() {
        // Unlike loadNotifications, this never sets isRefreshing.
        viewModelScope.launch { silentRefresh() }
    }

    /** 标记单条已读 — 直接更新 uiState */
    fun markRead(id: Int) {
        viewModelScope.launch {
            try {
                // The server call runs first. If it throws, the catch only logs it and the list
                // stays as it was.
                api.markRead(id)
                @Suppress("UNCHECKED_CAST")
                val items =
                        (_uiState.value.state as? SuccessResult<*>)?.data as List<MessageItem>?
                                ?: return@launch
                val changed = items.any { item -> item.id == id && !item.isRead }
                val list =
                        items.map { item ->
                            if (item.id == id && !item.isRead) {
                                // The badge is decremented only for a matching item that was still
                                // unread, and never goes below zero.
                                val badge = UnreadBadge.count
                                if (badge.value > 0) {
                                    badge.value = badge.value - 1
                                }
                                item.copy(isRead = true)
                            } else item
                        }
                _uiState.update {
                    it.copy(
                            state = SuccessResult(list),
                            stats = if (changed) it.stats.copy(unread = (it.stats.unread - 1).coerceAtLeast(0)) else it.stats
                    )
                }
            } catch (e: Exception) {
                Log.e("BRISATRA", "Mark read error", e)
            }
        }
    }

    /** 全部已读 — 直接更新 uiState */
    fun markAllRead() {
        viewModelScope.launch {
            try {
                api.markAllRead()
                @Suppress("UNCHECKED_CAST")
                val items =
                        (_uiState.value.state as? SuccessResult<*>)?.data as List<MessageItem>?
                                ?: return@launch
                val list = items.map { item -> item.copy(isRead = true) }
                _uiState.update {
                    it.copy(state = SuccessResult(list), stats = it.stats.copy(unread = 0))
                }
                // This is reached only when a list was shown; the early return above also skips
                // this badge reset.
                UnreadBadge.count.value = 0
            } catch (e: Exception) {
                Log.e("BRISATRA", "Mark all read error", e)
            }
        }
    }

    /**
     * 静默刷新 — 不显示任何加载状态。
     * 仅在 API 返回成功且当前已有列表（或空列表）时才更新数据，失败时保持已有数据不动。
     * 供 refresh() 与轮询调用。
     */
    private suspend fun silentRefresh() {
        try {
            val response = withContext(Dispatchers.IO) { api.getNotifications() }
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val data = body.data
                    val list = data?.data?.map { dto -> toItem(dto) } ?: emptyList()
                    _uiState.update {
                        // Silent refreshes only replace the list once it is SuccessResult or
                        // EmptyResult, so they never override the initial NoneResult. Until
                        // loadNotifications succeeds, only the badge is updated.
                        val sync = it.state is SuccessResult<*> || it.state is EmptyResult
                        if (sync) {
                            it.copy(
                                    state = if (list.isEmpty()) EmptyResult else SuccessResult(list),
                                    stats = computeStats(data?.unread ?: list.count { item -> !item.isRead }, list)
                            )
                        } else it
                    }
                    if (data != null) {
                        UnreadBadge.set(data.unread)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Silent refresh error", e)
        }
    }

    companion object {
        /**
         * 计算消息统计数据。
         */
        fun computeStats(unread: Int, list: List<MessageItem>): MessageStats {
            val total = list.size
            val notice = list.count { BarChartComposables.isNotice(it.type) }
            val todo = list.count { BarChartComposables.isTodo(it.type) }
            return MessageStats(total, unread, notice, todo)
        }

        /**
         * 将 API DTO 转换为 UI 消息数据结构。
         */
        fun toItem(dto: NotificationDto): MessageItem =
                MessageItem(
                        id = dto.id,
                        title = dto.title ?: dto.type ?: "通知",
                        body = dto.body ?: "",
                        time = dto.created_at ?: "",
                        isRead = dto.isRead,
                        type = dto.type,
                        targetId = dto.target_id,
                        targetType = dto.target_type
                )
    }
}
