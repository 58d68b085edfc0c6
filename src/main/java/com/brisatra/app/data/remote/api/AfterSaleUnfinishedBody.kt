package com.brisatra.app.data.remote.api

/** 未完成请求体 */
data class AfterSaleUnfinishedBody(
    val type: String,
    val reason: String,
    val photo_urls: List<String>? = null
)
