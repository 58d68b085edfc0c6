/*
 * Carries login credentials; platform defaults to "mobile" unless the caller sets another value.
 */
package com.brisatra.app.data.remote.api

data class LoginRequest(
    val username: String,
    val password: String,
    val platform: String = "mobile"
)
