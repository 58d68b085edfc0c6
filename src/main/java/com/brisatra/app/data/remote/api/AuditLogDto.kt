package com.brisatra.app.data.remote.api

// ==========================================
// 审计日志相关 DTO
// ==========================================

data class AuditLogDto(
    val id: Int,
    val action: String,
    val operator_name: String,
    val operator_avatar: String,
    val created_at: String,
    val items: List<AuditLogItemDto>
)
