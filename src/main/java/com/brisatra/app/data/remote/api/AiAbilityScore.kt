package com.brisatra.app.data.remote.api

// ── AI 分析相关 DTO ─────────────────────────────────────────

data class AiAbilityScore(
    val dimension: String,
    val score: Int?,
    val evidence: String?,
    val comment: String?
)
