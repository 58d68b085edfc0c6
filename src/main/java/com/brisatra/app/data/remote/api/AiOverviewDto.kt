package com.brisatra.app.data.remote.api

/**
 * AI 看板概览响应。
 */
data class AiOverviewDto(
    val total_calls: Int,
    val analyzed: Int,
    val running: Int,
    val failed: Int,
    val today_done: Int,
    val avg_intent: Double?,
    val coverage: Double,
    val intent_dist: AiIntentDist?,
    val daily: List<AiDailyCount>?,
    val radar: List<AiRadarAvg>?,
    val top_concerns: List<ConcernCategory>?,
    val sales_board: List<AiSalesBoardRow>?,
    val recent: List<AiRecentRow>?,
    val compare: AiCompareDto?,
)
