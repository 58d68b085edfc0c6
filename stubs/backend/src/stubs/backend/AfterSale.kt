// Stand-in for the app's backend (the real server can't be had): the after-sale/tickets endpoints (AfterSaleApi) and the worker's install list (GET install).
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * After-sale tickets: sales file them, dispatched at once to the tenant's worker (worker_id, status 已派工;
 * 待派工 while the tenant has none), the worker clocks in (处理中) and submits the result (待验收) or
 * reports them unfinished (back to 待派工). A worker sees only the tickets and tasks dispatched to him.
 */
fun Router.afterSaleRoutes(tickets: Table, installs: Table, customers: Table, orders: Table, users: Table) {
    fun visible(call: Call, row: JsonObject) =
        call.user.str("role") != "worker" || row.int("worker_id") == call.user.int("id")

    fun matches(row: JsonObject, keyword: String?, vararg keys: String) =
        keyword == null || keys.any { row.str(it)?.contains(keyword) == true }

    fun ticket(call: Call): JsonObject {
        val row = tickets.get(call.intParam("id"))
        if (row == null || !visible(call, row)) throw ApiError(404, "工单不存在")
        return row
    }

    fun set(call: Call, vararg fields: Pair<String, Any?>): JsonObject =
        tickets.update(ticket(call).int("id")!!, gson.toJsonTree(mapOf(*fields)).asJsonObject)!!

    get("after-sale/tickets") { call ->
        val status = call.query("status")
        val orderId = call.query("order_id")?.toIntOrNull()
        val rows = tickets.find {
            visible(call, it) && (status == null || it.str("status") == status) &&
                (orderId == null || it.int("order_id") == orderId) &&
                matches(it, call.query("keyword"), "ticket_no", "customer_name", "customer_phone", "address", "description")
        }.reversed()
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 50))
    }

    get("after-sale/tickets/{id}") { call -> ticket(call) }

    post("after-sale/tickets") { call ->
        val body = call.jsonObject()
        if (body.str("type").isNullOrBlank() || body.str("description").isNullOrBlank()) throw ApiError(400, "类型和问题描述必填")
        val row = body.deepCopy()
        row.remove("customer_info")
        // A ticket on a deal order is the order's customer's.
        val customer = (body.int("customer_id") ?: body.int("order_id")?.let { orders.get(it) }?.int("customer_id"))?.let { customers.get(it) }
        val info = body.getAsJsonObject("customer_info")
        when {
            customer != null -> listOf("name", "phone", "community", "address").forEach { k ->
                customer.get(k)?.let { row.add(if (k == "name" || k == "phone") "customer_$k" else k, it) }
            }
            info != null -> {
                row.addProperty("customer_name", info.str("name"))
                row.addProperty("customer_phone", info.str("phone"))
                row.addProperty("community", info.str("community"))
                row.addProperty("address", info.str("address"))
            }
            body.int("order_id") == null -> throw ApiError(400, "请选择客户，或手动录入客户信息")
        }
        val worker = tenantWorker(users, call.user.int("tenant_id"))
        row.addProperty("status", if (worker == null) "待派工" else "已派工")
        row.addProperty("worker_id", worker?.int("id"))
        row.addProperty("worker_name", worker?.str("real_name"))
        row.addProperty("urge_count", 0)
        row.addProperty("created_by", call.user.int("id"))
        row.addProperty("ticket_no", "SH%06d".format(tickets.all().size + 1))
        tickets.insert(row)
    }

    post("after-sale/tickets/{id}/urge") { call ->
        val row = ticket(call)
        if (row.str("status") in setOf("已完成", "已关闭")) throw ApiError(400, "工单已结束，无需催办")
        set(call, "urge_count" to (row.int("urge_count") ?: 0) + 1)
        null
    }

    post("after-sale/tickets/{id}/clock-in") { call ->
        if (ticket(call).str("status") != "已派工") throw ApiError(400, "当前状态不能打卡")
        set(call, "status" to "处理中", "actual_start_time" to now())
    }

    post("after-sale/tickets/{id}/unfinished") { call ->
        val body = call.jsonObject()
        val row = ticket(call)
        if (body.str("reason").isNullOrBlank()) throw ApiError(400, "请填写未完成原因")
        set(
            call, "status" to "待派工", "unfinished_count" to (row.int("unfinished_count") ?: 0) + 1,
            "unfinished_type" to body.str("type"), "unfinished_reason" to body.str("reason")
        )
    }

    post("after-sale/tickets/{id}/process") { call ->
        val body = call.jsonObject()
        if (ticket(call).str("status") != "处理中") throw ApiError(400, "请先到场打卡")
        val fees = body.getAsJsonArray("fee_items")?.map { it.asJsonObject }
        set(
            call, "status" to "待验收", "solution" to body.str("solution"), "resolved_at" to now(),
            "photos" to body.get("photos"), "fee_items" to body.get("fee_items"),
            "fee_total" to fees?.sumOf { it.get("amount")?.asDouble ?: 0.0 }
        )
    }

    get("install") { call ->
        val today = LocalDate.now()
        fun dayOf(row: JsonObject) = row.str("scheduled_time")?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        fun inDay(row: JsonObject, day: String?) = when (day) {
            null, "all" -> true
            "today" -> dayOf(row) == today
            "tomorrow" -> dayOf(row) == today.plusDays(1)
            "after" -> dayOf(row) == today.plusDays(2)
            "week" -> dayOf(row)?.let { !it.isBefore(today) && it.isBefore(today.plusDays(7)) } == true
            else -> dayOf(row)?.toString() == day
        }
        val status = call.query("status")
        val mine = installs.find {
            visible(call, it) && (status == null || it.str("status") == status) &&
                matches(it, call.query("keyword"), "customer_name", "customer_phone", "address", "community")
        }
        page(mine.filter { inDay(it, call.query("date") ?: call.query("day")) }, call.intQuery("page", 1), call.intQuery("pageSize", 50)).apply {
            add("counts", JsonObject().apply {
                listOf("today", "tomorrow", "after", "week", "all").forEach { d -> addProperty(d, mine.count { inDay(it, d) }) }
            })
        }
    }
}
