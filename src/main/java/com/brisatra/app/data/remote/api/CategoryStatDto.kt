package com.brisatra.app.data.remote.api

/** 分类统计项 {"category": "维修", "count": 4, "resolved": 0} */
data class CategoryStatDto(
    val category: String,
    val count: Int = 0,
    val resolved: Int = 0
)
