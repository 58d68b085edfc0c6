/*
 * Holds one page of call logs, with the total count, page number and page size.
 */
package com.brisatra.app.data.remote.api

data class CallListResponse(
    val data: List<CallLogDto>,
    val total: Int,
    val page: Int,
    val pageSize: Int
)
