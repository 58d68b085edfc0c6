/*
 * Pairs a source name with a count, empty and zero by default.
 */
package com.brisatra.app.data.remote.api

data class SourceItem(
    val source: String = "",
    val count: Int = 0,
)
