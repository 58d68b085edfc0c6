/*
 * Models one install task's detail from the remote API, with snake_case fields matching payload
 * keys and nested installation notes.
 */
package com.brisatra.app.data.remote.api

/**
 * Only id is non-nullable, so every other field may arrive absent.
 */
data class InstallTaskDetailDto(
    val id: Int, val order_id: Int?, val worker_id: Int?,
    val scheduled_time: String?, val status: String?,
    val customer_name: String?, val customer_phone: String?,
    val address: String?, val latitude: Double?, val longitude: Double?,
    val balance_collected: Double? = 0.0,
    val safety_confirmed: Int? = 0,
    val install_notes: InstallNotesDto?
)
