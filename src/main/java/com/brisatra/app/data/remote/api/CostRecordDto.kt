/*
 * Holds one cost record as plain values: category, order, payee, item, quantity and price, amount,
 * reimbursement, creator and void details, with every date and timestamp kept as an unparsed
 * string.
 */
package com.brisatra.app.data.remote.api

/**
 * Every property has a default, so an instance can be built with no arguments; only id, amount and
 * need_reimburse are non-null, and they default to zero, while need_reimburse is an Int rather
 * than a Boolean.
 */
data class CostRecordDto(
    val id: Int = 0,
    val top_category: String? = null,
    val sub_category: String? = null,
    val top_label: String? = null,
    val sub_label: String? = null,
    val order_id: Int? = null,
    val order_label: String? = null,
    val payee_name: String? = null,
    val supplier_name: String? = null,
    val store_name: String? = null,
    val item_name: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val quantity: Double? = null,
    val unit: String? = null,
    val unit_price: Double? = null,
    val amount: Double = 0.0,
    val channel: String? = null,
    val reimburser: String? = null,
    val receipts: List<String>? = null,
    val need_reimburse: Int = 0,
    val reimburse_receipts: List<String>? = null,
    val reimbursed_at: String? = null,
    val reimbursed_by: Int? = null,
    val reimbursed_by_name: String? = null,
    val expense_date: String? = null,
    val source: String? = null,
    val remark: String? = null,
    val status: String? = null,
    val creator_id: Int? = null,
    val creator_name: String? = null,
    val void_reason: String? = null,
    val created_at: String? = null
)
