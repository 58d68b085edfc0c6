/*
 * Holds one comment on a manager report with its author's id, name and role.
 */
package com.brisatra.app.data.remote.api

data class ManagerReportCommentDto(
    val id: Int,
    val user_id: Int,
    val user_name: String? = null,
    val user_role: String? = null,
    val content: String,
    val created_at: String? = null,
)
