/*
 * Describes one call log record. Only id and sales id are required; every other field may be null,
 * including the parties, timing, duration, recording links, intent level, summary and
 * transcription.
 */
package com.brisatra.app.data.remote.api

data class AdminCallLogDto(
    val id: Int,
    val sales_id: Int,
    val sales_name: String?,
    val customer_id: Int?,
    val caller_number: String?,
    val callee_number: String?,
    val call_type: String?,
    val start_time: String?,
    val end_time: String?,
    val duration: Int?,
    val oss_url: String?,
    val recording_url: String?,
    val intent_level: Int?,
    val summary: String?,
    val transcription: String?,
    val created_at: String?
)
