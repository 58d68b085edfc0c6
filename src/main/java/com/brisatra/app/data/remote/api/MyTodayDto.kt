package com.brisatra.app.data.remote.api

/** 日报：今日是否已填、预填数据（今日系统数据预填）、评论。 */
data class MyTodayDto(
    val date: String,
    val report: DailyReportDto? = null,
    val prefill: DailyReportPrefillDto? = null,
    val comments: List<DailyReportCommentDto>? = null,
)
