/*
 * Holds one page of install tasks with paging numbers and optional day counts, which default to
 * null.
 */
package com.brisatra.app.data.remote.api

data class InstallTaskPage(
    val data: List<InstallTaskDto>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val counts: DayCountsDto? = null,
)
