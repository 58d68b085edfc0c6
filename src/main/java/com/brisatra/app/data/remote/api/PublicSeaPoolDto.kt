/*
 * Describes one public sea pool; only id and name lack defaults, and rules may be null.
 */
package com.brisatra.app.data.remote.api

data class PublicSeaPoolDto(
    val id: Int,
    val name: String,
    val description: String? = null,
    val is_default: Int = 0,
    val is_grab_mode: Int = 0,
    val status: Int = 1,
    val visibility: Int = 0,
    val rules: PublicSeaPoolRulesDto? = null,
)
