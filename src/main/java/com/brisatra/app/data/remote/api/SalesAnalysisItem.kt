/*
 * Holds one user's sales figures plus a breakdown in dist; every property has a default value.
 */
package com.brisatra.app.data.remote.api

data class SalesAnalysisItem(
    val userId: Int = 0,
    val name: String = "",
    val customers: Int = 0,
    val added: Int = 0,
    val follows: Int = 0,
    val deals: Int = 0,
    val amount: Double = 0.0,
    val rate: Double = 0.0,
    val dist: List<SalesDistItem> = emptyList()
)
