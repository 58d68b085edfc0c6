package com.brisatra.app.data.remote.api

/** 周期对比结果 */
data class AiCompareDto(
    val start: String?,
    val end: String?,
    val analyzed: Int,
    val avg_intent: Double?,
    val radar: List<AiRadarAvg>?,
)
