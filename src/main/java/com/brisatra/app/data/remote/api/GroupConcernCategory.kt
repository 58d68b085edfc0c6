package com.brisatra.app.data.remote.api

/** 客户关注点 */
data class GroupConcernCategory(
    val category: String?,
    val count: Int?,
    val typical_quotes: List<String>?,
    val advice: String?
)
