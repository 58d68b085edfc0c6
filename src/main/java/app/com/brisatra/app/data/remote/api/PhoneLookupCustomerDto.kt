/*
 * Customer found by phone lookup; phone and owner_id may be null.
 */
package com.brisatra.app.data.remote.api

data class PhoneLookupCustomerDto(
    val id: Int,
    val name: String,
    val phone: String?,
    val owner_id: Int?,
)
