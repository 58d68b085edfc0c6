package com.brisatra.app.data.remote.api

/** 关单请求体（含费用项+图片） */
data class AfterSaleProcessBody(
    val solution: String? = null,
    val photos: List<String>? = null,
    val fee_items: List<AfterSaleFeeItem>? = null
)
