/*
 * Pairs a non-null name with a numeric amount gap.
 */
package com.brisatra.app.data.remote.api

data class NextRankGapDto(val name: String, val amountGap: Double)
