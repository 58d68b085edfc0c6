/*
 * Holds one comment on a daily report, with optional author and time fields.
 */
package com.brisatra.app.data.remote.api

data class DailyReportCommentDto(
    val id: Int,
    val user_id: Int,
    val user_name: String? = null,
    val user_role: String? = null,
    val content: String,
    val created_at: String? = null,
)
