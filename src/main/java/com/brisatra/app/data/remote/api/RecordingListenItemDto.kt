/*
 * One listen of a recording; id has no default, while every other field is nullable and defaults
 * to null.
 */
package com.brisatra.app.data.remote.api

data class RecordingListenItemDto(
    val id: Int,
    val user_id: Int? = null,
    val user_name: String? = null,
    val client: String? = null,
    val listen_duration: Int? = null,
    val created_at: String? = null,
)
