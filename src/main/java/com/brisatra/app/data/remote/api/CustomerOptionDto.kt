/*
 * Carries one customer option: a required id and name, plus optional contact details.
 */
package com.brisatra.app.data.remote.api

/**
 * Phone, address and community default to null when a caller leaves them out.
 */
data class CustomerOptionDto(
    val id: Int,
    val name: String,
    val phone: String? = null,
    val address: String? = null,
    val community: String? = null,
)
