package com.brisatra.app.data.remote.api

// 团队汇总 响应

data class TeamSummaryDto(
    val submitted: Int = 0,
    val total: Int = 0,
    val new_leads: Int = 0,
    val revisit_count: Int = 0,
    val high_intent_count: Int = 0,
    val store_reception: Int = 0,
    val onsite_measure: Int = 0,
    val deal_in_3d: Int = 0,
    val deal_in_7d: Int = 0
)
