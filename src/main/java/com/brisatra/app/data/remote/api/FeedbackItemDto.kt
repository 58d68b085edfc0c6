/*
 * Describes one feedback item with its photos, upload count and note; when a value is left out,
 * media defaults to "both", required to true and uploaded to 0.
 */
package com.brisatra.app.data.remote.api

data class FeedbackItemDto(
    val key: String,
    val title: String,
    val media: String? = "both",
    val required: Boolean? = true,
    val uploaded: Int? = 0,
    val photos: List<FeedbackPhotoDto>? = null,
    val item_note: String? = null,
    val item_note_updated_at: String? = null,
    // URL эталонного кадра; null — эталона нет.
    val example_url: String? = null
)
