package com.brisatra.app.data.remote.api

// ═══════════════════════════════════════════════════
// 通话统计
// ═══════════════════════════════════════════════════

data class CallStatsDto(
    val total: Int,
    val outgoing: Int,
    val incoming: Int,
    val missed: Int,
    val total_duration: Int,
    val total_duration_text: String,
    val answer_rate: Int,
    val effective: Int
)
