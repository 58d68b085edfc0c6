/*
 * Room row for order_drafts storing a draft's customer, amount, payment and product data; defaults
 * give a random UUID string key, "local" syncStatus and creation and update times in epoch
 * milliseconds.
 */
package com.brisatra.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "order_drafts")
data class OrderDraftEntity(
    @PrimaryKey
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
