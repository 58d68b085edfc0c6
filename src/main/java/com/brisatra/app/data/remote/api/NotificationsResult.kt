/*
 * Groups notifications with total and unread counts, each defaulting to empty or zero.
 */
package com.brisatra.app.data.remote.api

data class NotificationsResult(val data: List<NotificationDto> = emptyList(), val total: Int = 0, val unread: Int = 0)
