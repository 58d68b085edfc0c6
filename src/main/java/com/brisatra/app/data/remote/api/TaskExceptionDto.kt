/*
 * Carries one task exception record, with nearly every field nullable so partial records can still
 * be built.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id is non-null. unfinished_linked defaults to 0, while biz_type, biz_id, type and
 * description have no default and must always be passed.
 */
data class TaskExceptionDto(
    val id: Int,
    val biz_type: String?,
    val biz_id: Int?,
    val type: String?,
    val type_label: String? = null,
    val description: String?,
    val photos: List<String>? = null,
    val status: String? = null,
    val handle_note: String? = null,
    val unfinished_linked: Int? = 0,
    val reporter_name: String? = null,
    val handler_name: String? = null,
    val created_at: String? = null,
    val handled_at: String? = null,
)
