/*
 * Carries a drawing's required URL, with an optional name and size that default to null.
 */
package com.brisatra.app.data.remote.api

data class DrawingBody(val url: String, val name: String? = null, val size: Long? = null)
