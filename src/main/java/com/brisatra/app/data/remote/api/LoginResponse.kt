/*
 * Holds the two tokens returned by login; the user profile may be absent and defaults to null.
 */
package com.brisatra.app.data.remote.api

data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val user: UserProfile? = null
)
