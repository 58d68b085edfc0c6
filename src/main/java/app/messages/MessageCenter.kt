package app.messages

import app.notification.UnreadBadge
import kotlinx.coroutines.flow.StateFlow

/** The unread messages badge, as the profile page reads it. */
object MessageCenter {
    val unreadCount: StateFlow<Int> get() = UnreadBadge.count
}
