package com.brisatra.app.data.remote.api

/** 批量分配结果 DTO */
data class BatchAssignResultDto(
    val message: String,
    val successCount: Int,
    val failCount: Int,
    val evlaToIds: List<Int>,
)
