/*
 * Gathers what creating an exception on a business item needs: type, description, photos
 * defaulting to null, and block_work defaulting to false.
 */
package com.brisatra.app.data.remote.api

data class TaskExceptionCreateBody(
    val biz_type: String,
    val biz_id: Int,
    val type: String,
    val description: String,
    val photos: List<String>? = null,
    val block_work: Boolean = false
)
