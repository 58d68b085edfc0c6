package com.brisatra.app.data.remote.api

/** 详情返回结构。包含 ability_scores / concerns / weaknesses 等结构化数组。 */
data class AiCallAnalysisDetail(
    val id: Int,
    val call_log_id: Int,
    val customer_id: Int?,
    val sales_id: Int,
    val status: String,
    val engine_model: String?,
    val summary: String?,
    val concerns: List<AiConcern>?,
    val ability_scores: List<AiAbilityScore>?,
    val weaknesses: List<AiWeakness>?,
    val intent_level: Int?,
    val next_actions: List<String>?,
    val error_msg: String?,
    val finished_at: String?,
    val call: AdminCallLogDto?,
    val sales_name: String?,
    val customer_name: String?,
)
