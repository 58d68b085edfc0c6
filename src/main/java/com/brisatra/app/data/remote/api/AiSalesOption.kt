package com.brisatra.app.data.remote.api

/** 销售选项 */
data class AiSalesOption(
    val id: Int,
    val real_name: String?,
    val department: String?,
)
