package com.brisatra.app.data.remote.api

/** AI 分析：顾虑 */
data class AiConcern(
    val category: String?,
    val quote: String?,
    val severity: Int?,
    val resolved: Boolean?,
    val source: String? = null,
)
