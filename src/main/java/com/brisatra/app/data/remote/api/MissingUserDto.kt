/*
 * Identifies a user by a required id, with name and role defaulting to null.
 */
package com.brisatra.app.data.remote.api

data class MissingUserDto(
    val id: Int,
    val name: String? = null,
    val role: String? = null,
)
