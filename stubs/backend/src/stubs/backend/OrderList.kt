// Stand-in for the app's backend (the real server can't be had): the order list, its stats and order reports (OrderApi getList, getStats, create; the customer detail's quick order).
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A sales user sees his own orders; managers see the tenant's, narrowed by scope (mine, viewable,
 * member with member_id), keyword, customer_id, report_status, order_status, source and the created_at range, sorted
 * by "field:ASC|DESC". A report is stored with its customer's name, phone, community, address and source and waits for review.
 */
fun Router.orderListRoutes(orders: Table, customers: Table, tasks: Table, payments: Table) {
    fun visible(call: Call) = orders.find { row ->
        if (call.user.str("role") == "sales") row.int("sales_id") == call.user.int("id")
        else row.int("tenant_id") == null || row.int("tenant_id") == call.user.int("tenant_id")
    }

    get("orders") { call ->
        val keyword = call.query("keyword")
        val start = call.query("created_start")
        val end = call.query("created_end")
        val memberId = call.query("member_id")?.toIntOrNull()
        val customerId = call.query("customer_id")?.toIntOrNull()
        val rows = visible(call).filter { row ->
            when (call.query("scope")) {
                "mine" -> row.int("sales_id") == call.user.int("id")
                "member" -> memberId == null || row.int("sales_id") == memberId
                else -> true
            } &&
                (keyword == null || listOf("customer_name", "customer_phone").any { row.str(it)?.contains(keyword) == true }) &&
                (call.query("report_status") == null || row.str("report_status") == call.query("report_status")) &&
                (customerId == null || row.int("customer_id") == customerId) &&
                (call.query("order_status") == null || row.str("order_status") == call.query("order_status")) &&
                (call.query("source") == null || row.str("source") == call.query("source")) &&
                (start == null || row.str("created_at").orEmpty() >= start) &&
                // A bare day (the workbench's range end, yyyy-MM-dd) is the range's last day; a time is the first instant after it.
                (end == null || row.str("created_at").orEmpty().let { if (end.length == 10) it.take(10) <= end else it < end })
        }
        val (field, direction) = (call.query("sort") ?: "created_at:DESC").split(":").let { it[0] to it.getOrElse(1) { "DESC" } }
        val sorted = if (field == "total_amount") rows.sortedBy { it.get(field)?.asDouble ?: 0.0 } else rows.sortedBy { it.str(field).orEmpty() }
        page(if (direction == "DESC") sorted.reversed() else sorted, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("orders/stats") { call ->
        val salesId = call.query("sales_id")?.toIntOrNull()
        val rows = visible(call).filter { salesId == null || it.int("sales_id") == salesId }
        val month = now().take(7)
        val thisMonth = rows.filter { it.str("created_at").orEmpty().startsWith(month) }
        JsonObject().apply {
            addProperty("monthOrderCount", thisMonth.size)
            addProperty("monthOrderAmount", thisMonth.sumOf { it.get("total_amount")?.asDouble ?: 0.0 })
            addProperty("pendingReviewCount", rows.count { it.str("report_status") == "待审核" })
            addProperty("completedCount", rows.count { it.str("order_status") == "已完成" })
        }
    }

    post("orders") { call ->
        val body = call.jsonObject()
        val customer = body.str("customer_id")?.toIntOrNull()?.let { customers.get(it) } ?: throw ApiError(400, "请选择客户")
        val amount = body.str("total_amount")?.toDoubleOrNull() ?: 0.0
        // A deposit-only order (定金) has no total yet: its deposit is what must be given.
        val depositOnly = body.str("sign_status") == "deposit_only"
        if (depositOnly) {
            if ((body.str("deposit_amount")?.toDoubleOrNull() ?: 0.0) <= 0.0) throw ApiError(400, "请填写有效定金")
        } else if (amount <= 0.0) throw ApiError(400, "请填写有效金额")
        val row = JsonObject()
        listOf("payment_type", "remark", "sign_status", "product_details").forEach { key -> body.str(key)?.let { row.addProperty(key, it) } }
        listOf("contract_photos", "config_photos", "receipt_urls").forEach { key ->
            body.str(key)?.let { row.add(key, JsonParser.parseString(it)) }
        }
        val taskId = body.str("measure_task_id")?.toIntOrNull()?.also { row.addProperty("measure_task_id", it) }
        body.str("deposit_amount")?.toDoubleOrNull()?.let { row.addProperty("deposit_amount", it) }
        row.addProperty("customer_id", customer.int("id"))
        row.addProperty("customer_name", customer.str("name"))
        row.addProperty("customer_phone", customer.str("phone"))
        row.addProperty("community", customer.str("community"))
        row.addProperty("address", customer.str("address"))
        row.addProperty("source", customer.str("source"))
        row.addProperty("total_amount", amount)
        if (!depositOnly) row.addProperty("contract_amount", amount)
        row.addProperty("paid_amount", 0.0)
        row.addProperty("tenant_id", call.user.int("tenant_id"))
        row.addProperty("sales_id", call.user.int("id"))
        row.addProperty("sales_name", call.user.str("real_name"))
        if (depositOnly) row.addProperty("report_status", "待签约")
        row.addProperty("created_at", now())
        // The customer's latest order (customers/{id} shows it) is the one just made.
        val id = orders.insert(row).int("id")!!
        customers.update(customer.int("id")!!, JsonObject().apply { addProperty("latest_order_id", id) })
        // The measure task's order sheet made this order: it waits for the salesperson's confirmation (pending-sales-confirm).
        taskId?.let { tasks.update(it, JsonObject().apply { addProperty("order_id", id) }) }
        // A deposit-only order waits for its contract (待签约); a signed one goes to the finance review, its photographed contract to the audit.
        if (depositOnly) moveStage(orders, id, "待签约") else submitForReview(orders, id)
        // Its deposit, with its receipts, waits for finance's audit (定金).
        if (depositOnly) payments.recordPayment(orders.get(id)!!, "deposit", "定金", row.get("deposit_amount").asDouble, body.str("remark"), body.str("receipt_urls"))
        orders.get(id)
    }
}
