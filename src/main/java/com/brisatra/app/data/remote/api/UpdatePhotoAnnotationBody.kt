/*
 * Carries the one required, non-null annotation text for a photo update.
 */
package com.brisatra.app.data.remote.api

data class UpdatePhotoAnnotationBody(
    val annotation: String
)
