package com.brisatra.app.data.remote.api

/** 设置标签返回结果。 */
data class SetTagsResultDto(
    val message: String,
    val tag_ids: List<Int>
)
