/*
 * Generic page of results with no defaults, plus an optional message and pool_count.
 */
package com.brisatra.app.data.remote.api

data class PaginatedData<T>(
    val data: List<T>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val message: String?,
    val pool_count: Int? = null
)
