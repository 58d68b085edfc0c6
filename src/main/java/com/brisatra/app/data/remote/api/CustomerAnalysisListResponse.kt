/*
 * Wraps one page of customer analysis rows with its total, page and size values.
 */
package com.brisatra.app.data.remote.api

data class CustomerAnalysisListResponse(
    val data: List<CustomerAnalysisRow>,
    val total: Int,
    val page: Int,
    val size: Int
)
