/*
 * One tag's count, deal and rate, grouped under TagAnalysisGroup.tags.
 */
package com.brisatra.app.data.remote.api

data class TagAnalysisItem(
    val id: Int = 0,
    val name: String = "",
    val color: String? = null,
    val count: Int = 0,
    val deal: Int = 0,
    val rate: Double = 0.0
)
