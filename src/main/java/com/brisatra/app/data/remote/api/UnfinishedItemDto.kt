/*
 * Only id is non-null; content must be passed but may be null, and every other field defaults to
 * null.
 */
package com.brisatra.app.data.remote.api

data class UnfinishedItemDto(
    val id: Int,
    val content: String?,
    val media: List<String>? = null,
    val status: String? = null,
    val reply: String? = null,
    val rework_task_id: Int? = null,
    val created_at: String? = null,
    val created_by_name: String? = null,
    val handled_by_name: String? = null
)
