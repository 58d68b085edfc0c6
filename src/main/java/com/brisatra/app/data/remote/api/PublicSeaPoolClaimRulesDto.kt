/*
 * Holds claim limits, with defaults of 50 for private_pool_limit and 5 for daily_claim_limit.
 */
package com.brisatra.app.data.remote.api

data class PublicSeaPoolClaimRulesDto(
    val private_pool_limit: Int = 50,
    val daily_claim_limit: Int = 5,
)
