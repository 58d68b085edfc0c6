/*
 * Holds one notification; isRead maps a null read to unread and any nonzero value to read.
 */
package com.brisatra.app.data.remote.api

data class NotificationDto(
    val id: Int, val type: String?, val title: String?, val body: String?,
    val read: Int? = 0, val created_at: String?, val target_id: Int?, val target_type: String?
) { val isRead: Boolean get() = (read ?: 0) != 0 }
