package com.brisatra.app.data.local.entity

import java.util.UUID

/**
 * Each instance gets a fresh random UUID unless id is passed; syncStatus starts as "local".
 */
data class OrderDraftEntity(
    val id: String = UUID.randomUUID().toString(),
    val customerId: Int?,
    val customerName: String?,
    val customerPhone: String?,
    val totalAmount: Double,
    val paymentType: String?,
    val productDetails: String?,
    val remark: String?,
    val syncStatus: String = "local",
    val errorMsg: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
