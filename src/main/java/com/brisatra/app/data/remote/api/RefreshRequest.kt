/*
 * Wraps a single non-null refresh token string, which has no default value.
 */
package com.brisatra.app.data.remote.api

data class RefreshRequest(val refreshToken: String)
