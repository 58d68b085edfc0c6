/*
 * Request body holding a single non-null accept flag.
 */
package com.brisatra.app.data.remote.api

data class RespondPkBody(
    val accept: Boolean,
)
