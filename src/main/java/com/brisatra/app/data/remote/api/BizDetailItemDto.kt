/*
 * Carries one detail row, and every field except id may be absent.
 */
package com.brisatra.app.data.remote.api

data class BizDetailItemDto(
    val id: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val status: String? = null,
    val amount: Double? = null,
    val time: String? = null
)
