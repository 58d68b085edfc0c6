package com.brisatra.app.data.remote.api

/** 客户综合分析记录 */
data class CustomerAnalysisRow(
    val id: Int,
    val customer_id: Int,
    val customer_name: String?,
    val period_start: String?,
    val period_end: String?,
    val status: String,
    val intent_level: Int?,
    val summary: String?,
    val call_analysis_ids: List<Int>?,
    val wechat_insights: List<WechatInsight>?,
    val created_at: String?,
)
