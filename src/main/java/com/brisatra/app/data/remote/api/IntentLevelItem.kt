/*
 * Holds one intent level with its count and an optional color string.
 */
package com.brisatra.app.data.remote.api

data class IntentLevelItem(
    val level: String = "",
    val count: Int = 0,
    val color: String? = null
)
