package com.brisatra.app.data.remote.api

/**
 * 批量操作 DTO
 */
data class BatchActionRequest(val action: String, val ids: List<Int>, val value: Map<String, Any>? = null)
