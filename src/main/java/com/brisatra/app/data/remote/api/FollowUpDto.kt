/*
 * Carries one follow-up record from the remote API, holding call, visit, listening and image
 * details beside the note itself.
 */
package com.brisatra.app.data.remote.api

/**
 * Every property after created_at has a default, either an empty list or null, so callers may
 * leave it out; the first four must always be passed.
 */
data class FollowUpDto(
    val id: Int,
    val type: String?,
    val content: String?,
    val next_follow_at: String?,
    val created_at: String?,
    val recording_url: String? = null,
    val call_duration: Int? = null,
    val operator_id: Int? = null,
    val operator_name: String? = null,
    val comments: List<FollowUpCommentDto> = emptyList(),
    val visit_time: String? = null,
    val visit_address: String? = null,
    val demand: String? = null,
    val remark: String? = null,
    val intent_level: String? = null,
    val call_phone: String? = null,
    val images: List<String> = emptyList(),
    val record_type: String? = null,
    val urgency: String? = null,
    val concern: String? = null,
    val area: String? = null,
    val listen_count: Int? = null,
    val listener_names: String? = null
)
