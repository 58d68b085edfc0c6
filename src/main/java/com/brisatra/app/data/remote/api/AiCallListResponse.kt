package com.brisatra.app.data.remote.api

/** 通话列表分页结果。 */
data class AiCallListResponse(
    val data: List<AiCallRow>,
    val total: Int,
    val page: Int,
    val size: Int,
)
