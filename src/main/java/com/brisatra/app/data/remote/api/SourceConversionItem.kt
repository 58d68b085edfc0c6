/*
 * Holds a source name with its count, dealed count and rate.
 */
package com.brisatra.app.data.remote.api

data class SourceConversionItem(
    val source: String = "",
    val count: Int = 0,
    val dealed: Int = 0,
    val rate: Double = 0.0,
)
