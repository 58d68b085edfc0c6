package com.brisatra.app.data.remote.api

/** 单条录制 */
data class SaveRecordingBody(
    val id: Int,
    val problem_categories: List<String>? = null,
    val problem: String? = null,
    val solution: String? = null,
    val resolve_by: String? = null,
    val resolved: Boolean = false
)
