/*
 * Request item naming one material and its quantity; unit_price may be left out.
 */
package com.brisatra.app.data.remote.api

data class MaterialUsageItemBody(
    val material_id: Int,
    val quantity: Double,
    val unit_price: Double? = null,
)
