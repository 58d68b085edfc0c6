/*
 * Describes a stored drawing with a required URL, an optional name and size, and nullable uploader
 * and upload-time details.
 */
package com.brisatra.app.data.remote.api

data class DrawingDto(
    val url: String,
    val name: String? = null,
    val size: Long? = null,
    val uploaded_by: Int? = null,
    val uploaded_by_name: String? = null,
    val uploaded_at: String? = null,
)
