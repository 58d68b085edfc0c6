/*
 * Carries a required list of screenshot strings and an optional remark, null by default.
 */
package com.brisatra.app.data.remote.api

data class FeedbackBody(
    val screenshots: List<String>,
    val remark: String? = null,
)
