/*
 * Pairs from and to strings with a nullable list of report rows.
 */
package com.brisatra.app.data.remote.api

data class ManagerReportListDto(
    val from: String,
    val to: String,
    val list: List<ManagerReportDto>? = null
)
