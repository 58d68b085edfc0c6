package com.brisatra.app.data.remote.api

// --- 完成体 ---
data class SubmitCompleteBody(
    val note: String? = null
)
