/*
 * One funnel stage with a count, an optional color and a convToNext that defaults to null.
 */
package com.brisatra.app.data.remote.api

data class FunnelItem(
    val name: String = "",
    val color: String? = null,
    val count: Int = 0,
    val convToNext: Double? = null
)
