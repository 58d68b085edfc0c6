package com.brisatra.app.data.remote.api

/** Тело запроса с фото пункта отзыва. description опционален. */
data class FeedbackPhotoBody(
    val stage: String,
    val url: String,
    val description: String? = null
)
