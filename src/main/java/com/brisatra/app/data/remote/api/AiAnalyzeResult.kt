package com.brisatra.app.data.remote.api

/** 批量触发分析结果。 */
data class AiAnalyzeResult(
    val queued: Int,
    val ids: List<Int>,
)
