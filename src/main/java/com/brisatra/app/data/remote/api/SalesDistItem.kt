/*
 * One named count in a breakdown; color is optional and may be null.
 */
package com.brisatra.app.data.remote.api

data class SalesDistItem(
    val name: String = "",
    val color: String? = null,
    val count: Int = 0
)
