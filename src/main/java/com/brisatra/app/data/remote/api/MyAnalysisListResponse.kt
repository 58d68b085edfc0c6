/*
 * One page of MyAnalysisRow entries, returned with total, page and size values alongside.
 */
package com.brisatra.app.data.remote.api

data class MyAnalysisListResponse(
    val data: List<MyAnalysisRow>,
    val total: Int,
    val page: Int,
    val size: Int,
)
