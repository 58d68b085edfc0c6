/*
 * Declares the messages page's state types and a process-wide unread counter that any code can set
 * and observe through its StateFlow.
 */
package app.notification

import app.camera.OptionalValue
import kotlinx.coroutines.flow.MutableStateFlow

/** 消息页 UI 状态：列表结果（NoneResult / EmptyResult / SuccessResult<List<MessageItem>>）、当前分类、统计、是否刷新中 */
data class MessagesUiState(
    val state: OptionalValue<List<MessageItem>>,
    val filter: MessageFilter,
    val stats: MessageStats,
    val isRefreshing: Boolean
)

/** 消息分类：全部 / 未读 / 通知 / 待办 */
enum class MessageFilter { ALL, UNREAD, NOTICE, TODO }

data class MessageStats(val total: Int, val unread: Int, val notice: Int, val todo: Int)

data class MessageItem(
    val id: Int,
    val title: String,
    val body: String,
    val time: String,
    val isRead: Boolean,
    val type: String?,
    val targetId: Int?,
    val targetType: String?
)

/** 底部「消息」页签的未读数 */
object UnreadBadge {
    /**
     * Starts at 0. MutableStateFlow ignores a set to an equal value, so repeating the same unread
     * count notifies no collector.
     */
    val count = MutableStateFlow(0)

    fun set(unread: Int) {
        count.value = unread
    }
}
