package com.brisatra.app.data.remote.api

// ── Unfinished items ──────────────────────────────────────────────────

data class UnfinishedItemBody(
    val content: String,
    val media: List<String>? = null
)
