package com.brisatra.app.data.local.entity

import androidx.room.Entity

// 反馈草稿
@Entity(tableName = "feedback_drafts", primaryKeys = ["taskId", "stage"])
data class FeedbackDraftEntity(
    val taskId: Int,
    val stage: String,
    val note: String? = null,
    val pendingFiles: String? = null,
    val noteSyncStatus: String = "synced",
    val updatedAt: Long = System.currentTimeMillis(),
)
