/*
 * Describes a deleted photo with a required integer id and nullable text fields.
 */
package com.brisatra.app.data.remote.api

data class DeletedPhotoDto(
    val id: Int,
    val stage: String?,
    val url: String?,
    val note: String? = null,
    val deleted_at: String? = null,
)
