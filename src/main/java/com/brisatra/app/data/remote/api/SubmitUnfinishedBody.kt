/*
 * Unfinished report body: required reason, with optional type, photo URLs and hole IDs.
 */
package com.brisatra.app.data.remote.api

data class SubmitUnfinishedBody(
    val reason: String,
    val type: String? = null,
    val photo_urls: List<String>? = null,
    val completed_hole_ids: List<Int>? = null  // 报告未完成时可一起提交已完成的孔位
)
