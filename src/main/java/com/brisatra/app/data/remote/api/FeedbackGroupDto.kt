package com.brisatra.app.data.remote.api

/**
 * Один раздел отзыва: пункты [items] и, для разделов по комнатам, [rooms].
 */
data class FeedbackGroupDto(
    val key: String,
    val title: String,
    val note: String? = null,
    val phase: String? = null,
    val items: List<FeedbackItemDto>? = null,
    val rooms: List<FeedbackRoomDto>? = null
)
