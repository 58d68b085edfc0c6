/*
 * Holds report items for a from–to range; list defaults to null when absent.
 */
package com.brisatra.app.data.remote.api

data class UserReportsResponseDto(
    val from: String,
    val to: String,
    val list: List<UserReportItemDto>? = null,
)
