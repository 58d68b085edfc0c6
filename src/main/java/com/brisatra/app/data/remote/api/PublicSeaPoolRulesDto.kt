/*
 * Groups a pool's claim limits with auto_fall, which is typed Any? and so may hold any value.
 */
package com.brisatra.app.data.remote.api

data class PublicSeaPoolRulesDto(
    val auto_fall: Any? = null,
    val claim: PublicSeaPoolClaimRulesDto? = null,
)
