/*
 * Describes one stored file: a required id plus nullable URL, name and byte size.
 */
package com.brisatra.app.data.remote.api

data class FileRecordDto(
    val id: Int,
    val url: String?,
    val original_name: String?,
    val size_bytes: Long?
)
