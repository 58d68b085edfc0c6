/*
 * One customer's analysis over a period, with summary, concerns, intent level, commitments,
 * suggestions and WeChat insights.
 */
package com.brisatra.app.data.remote.api

data class CustomerAnalysisDetail(
    val id: Int,
    val customer_id: Int,
    val customer_name: String?,
    val period_start: String?,
    val period_end: String?,
    val status: String,
    val summary: String?,
    val concerns: List<AiConcern>?,
    val intent_level: Int?,
    val commitments: List<AiCommitment>?,
    val suggestions: List<String>?,
    val wechat_insights: List<WechatInsight>?,
    val error_msg: String?
)
