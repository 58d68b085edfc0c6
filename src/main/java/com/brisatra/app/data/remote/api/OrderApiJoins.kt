package com.brisatra.app.data.remote.api

// Joins of the order area's calls.

/** submitFeedbackJob's form of the body: the screenshots' urls as the list it is handed. */
fun FeedbackBody(screenshots: List<Any>, remark: String?) = FeedbackBody(screenshots.map { it.toString() }, remark)
