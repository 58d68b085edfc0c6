package com.brisatra.app.data.remote.api

/** PK 挑战 */
data class PkChallengeDto(
    val id: Int,
    val tenant_id: Int,
    val challenger_id: Int,
    val target_id: Int,
    val period: String,
    val metric: String,
    val status: String,
    val created_at: String? = null,
    val challenger_name: String? = null,
    val target_name: String? = null,
)
