/*
 * A funnel entry like FunnelItem but without convToNext; color may be null.
 */
package com.brisatra.app.data.remote.api

data class FunnelSpecialItem(
    val name: String = "",
    val color: String? = null,
    val count: Int = 0
)
