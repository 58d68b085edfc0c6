/*
 * Funnel totals with stage and special item lists; every field defaults to zero or empty.
 */
package com.brisatra.app.data.remote.api

data class FunnelDto(
    val total: Int = 0,
    val overallRate: Double = 0.0,
    val items: List<FunnelItem> = emptyList(),
    val special: List<FunnelSpecialItem> = emptyList()
)
