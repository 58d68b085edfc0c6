/*
 * Phone lookup result: a found flag plus a nullable customer.
 */
package com.brisatra.app.data.remote.api

data class PhoneLookupDto(
    val found: Boolean,
    val customer: PhoneLookupCustomerDto?,
)
