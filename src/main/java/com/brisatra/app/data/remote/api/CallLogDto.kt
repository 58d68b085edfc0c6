/*
 * Holds one call log record. Every field except id is nullable, so callers must handle missing
 * values, including duration.
 */
package com.brisatra.app.data.remote.api

data class CallLogDto(
    val id: Int,
    val customer_id: Int?,
    val customer_name: String?,
    val customer_phone: String?,
    val callee_number: String?,
    val call_type: String?,
    val duration: Int?,
    val oss_url: String?,
    val start_time: String?,
    val end_time: String?,
    val summary: String?,
    val intent_level: Int?,
    val created_at: String?
)
