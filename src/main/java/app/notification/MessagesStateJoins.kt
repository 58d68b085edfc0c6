// Joins: the messages state under the names the push collector (app.dashboard2.EventCollector kind 4) writes.
package app.notification

import app.camera.OptionalValue

val MessagesUiState.messages: OptionalValue<List<MessageItem>> get() = state

fun MessagesUiState.copy(messages: OptionalValue<List<MessageItem>>, stats: MessageStats) = copy(state = messages, stats = stats)

val MessageItem.category: String? get() = type

/** Order messages count as notices, system messages as to-dos, in the order the stats hold them. */
val MessageStats.totalCount get() = total
val MessageStats.unreadCount get() = unread
val MessageStats.orderCount get() = notice
val MessageStats.systemCount get() = todo
