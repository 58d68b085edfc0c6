package com.brisatra.app.data.remote.api

// ==================== 客户归属 ====================

data class AssignResultDto(
    val message: String,
    val evlaToId: Int
)
