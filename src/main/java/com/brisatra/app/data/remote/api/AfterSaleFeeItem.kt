/*
 * One after-sale fee line; name and amount both default to null.
 */
package com.brisatra.app.data.remote.api

data class AfterSaleFeeItem(val name: String? = null, val amount: Double? = null)
