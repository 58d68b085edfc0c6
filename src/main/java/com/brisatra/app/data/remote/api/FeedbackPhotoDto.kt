/*
 * Describes one stored photo with its URL, an optional note, timestamps and the author's name.
 */
package com.brisatra.app.data.remote.api

data class FeedbackPhotoDto(
    val id: Int,
    val url: String?,
    val note: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val created_by_name: String? = null
)
