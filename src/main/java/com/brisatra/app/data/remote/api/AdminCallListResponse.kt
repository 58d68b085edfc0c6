/*
 * Carries one page of admin call logs, with the total, page number and page size.
 */
package com.brisatra.app.data.remote.api

data class AdminCallListResponse(
    val data: List<AdminCallLogDto>,
    val total: Int,
    val page: Int,
    val pageSize: Int
)
