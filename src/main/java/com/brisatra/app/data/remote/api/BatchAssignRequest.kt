/*
 * Groups customer ids, one target user id and an optional remark.
 */
package com.brisatra.app.data.remote.api

/**
 * The remark may be null but has no default, so callers must always pass it.
 */
data class BatchAssignRequest(
    val customerIds: List<Int>,
    val targetUserId: Int,
    val remark: String?,
)
