package com.brisatra.app.data.remote.api

/** AI 分析：承诺事项 */
data class AiCommitment(val who: String?, val content: String?, val fulfilled: Boolean?)
