package com.brisatra.app.data.remote.api

// ===== Stage Dto =====

data class StageDto(
    val id: Int,
    val name: String,
    val color: String? = null,
    val sort_order: Int = 0,
    val visible: Int = 1,
    val is_builtin: Int = 0,
    val code: String? = null
)
