package com.brisatra.app.data.remote.api

// ===== Survey =====

data class SurveyorStatsDto(
    val pending: Int = 0,
    val pendingReview: Int = 0,
    val monthCompleted: Int = 0,
    val exception: Int = 0,
    val todayTasks: Int = 0
)
