/*
 * Generic page of results; defaults describe an empty first page of twenty.
 */
package com.brisatra.app.data.remote.api

data class PagedDto<T>(
    val data: List<T> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20
)
