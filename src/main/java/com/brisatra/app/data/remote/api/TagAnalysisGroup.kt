package com.brisatra.app.data.remote.api

/** 标签分组统计 */
data class TagAnalysisGroup(
    val groupId: Int = 0,
    val group: String = "",
    val total: Int = 0,
    val tags: List<TagAnalysisItem> = emptyList()
)
