package com.brisatra.app.data.remote.api

/** 通话记录行（含分析结果字段） */
data class AiCallRow(
    val id: Int,
    val customer_id: Int?,
    val sales_id: Int?,
    val callee_number: String?,
    val call_type: String?,
    val start_time: String?,
    val duration: Int?,
    val oss_url: String?,
    val has_transcription: Int?,
    val customer_name: String?,
    val sales_name: String?,
    val department: String?,
    val analysis_id: Int?,
    val analysis_status: String?,
    val intent_level: Int?,
)
