package com.brisatra.app.data.remote.api

// ── Follow-Up Comment ──────────────────────────────────────────────────────────

data class FollowUpCommentDto(
    val id: Int,
    val user_id: Int?,
    val user_name: String?,
    val content: String?,
    val created_at: String?,
)
