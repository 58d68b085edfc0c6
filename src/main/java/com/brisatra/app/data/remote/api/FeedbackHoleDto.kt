package com.brisatra.app.data.remote.api

/** Отверстие в отзыве с загруженными к нему фото. */
data class FeedbackHoleDto(
    val hole_id: Int,
    val hole_no: String?,
    val uploaded: Int? = 0,
    val photos: List<FeedbackPhotoDto>? = null,
    val done_before: Boolean? = false,
    val big_glass: Boolean? = false
)
