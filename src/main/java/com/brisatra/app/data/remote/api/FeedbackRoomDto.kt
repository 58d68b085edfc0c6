/*
 * Carries one room's id, name and feedback holes; every field is nullable.
 */
package com.brisatra.app.data.remote.api

data class FeedbackRoomDto(
    val room_id: Int?,
    val room_name: String?,
    val holes: List<FeedbackHoleDto>?
)
