/*
 * Request body carrying a single status string.
 */
package com.brisatra.app.data.remote.api

data class InstallStatusBody(val status: String)
