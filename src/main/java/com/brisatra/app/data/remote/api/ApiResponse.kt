package com.brisatra.app.data.remote.api

/**
 * 统一API响应格式
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T
)
