// Stand-in for the app's backend (the real server can't be had): the finance audit of order sheets (FinanceSheetAuditApi).
package stubs.backend

import com.google.gson.JsonObject

/**
 * A measure task's order sheet once it waits for the finance audit carries finance_audit_status pending, approved or rejected;
 * its amounts come from its order (order_id) where it has one.
 */
fun Router.sheetAuditRoutes(tasks: Table, orders: Table, installs: Table, users: Table) {
    val sheetKeys = listOf(
        "customer_name", "customer_phone", "customer_source", "address", "sales_name", "series", "glass", "screens_count",
        "screens_summary", "screen_total", "total_area", "sash_count", "deposit_amount", "final_payment_amount", "deposit_remark",
        "remark", "report_status", "confirmed_at", "finance_audit_status", "finance_audit_at", "finance_auditor", "return_reason",
    )

    fun sheet(task: JsonObject): JsonObject = JsonObject().apply {
        addProperty("task_id", task.int("id"))
        for (key in sheetKeys) task.get(key)?.let { add(key, it) }
        val order = task.int("order_id")?.let(orders::get) ?: return@apply
        val contract = order.num("contract_amount")
        val paid = order.num("paid_amount")
        addProperty("order_id", order.int("id"))
        addProperty("order_no", order.str("order_no"))
        addProperty("order_status", order.str("order_status"))
        addProperty("contract_amount", contract)
        addProperty("paid_amount", paid)
        addProperty("remaining_amount", contract - paid)
        addProperty("payment_all_collected", contract > 0 && paid >= contract)
    }

    fun isAuditor(user: JsonObject) = user.str("role") in setOf("admin", "deputy_admin", "finance") ||
        user.getAsJsonObject("permissions")?.get("audit_finance")?.asBoolean == true

    // status filters; tab=pending is the pending ones, tab=all every sheet; perPage cuts the list, the counts cover all.
    get("measure-tasks/order-sheet-audits") { call ->
        val all = tasks.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("finance_audit_status") != null }.reversed()
        val status = call.query("status") ?: if (call.query("tab") == "pending") "pending" else null
        val rows = all.filter { status == null || it.str("finance_audit_status") == status }
            .let { list -> call.query("perPage")?.toIntOrNull()?.let { list.take(it) } ?: list }
        JsonObject().apply {
            add("data", rows.map(::sheet).toJsonArray())
            add("counts", JsonObject().apply {
                for (s in listOf("pending", "approved", "rejected")) addProperty(s, all.count { it.str("finance_audit_status") == s })
            })
        }
    }

    // approve passes the sheet on, and its order; reject sends it back to the surveyor with the reason (required).
    post("measure-tasks/{id}/order-sheet/audit") { call ->
        if (!isAuditor(call.user)) throw ApiError(403, "无审核权限")
        val id = call.intParam("id")
        val task = tasks.get(id)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") } ?: throw ApiError(404, "单据不存在")
        if (task.str("finance_audit_status") != "pending") throw ApiError(400, "该单据已审核")
        val body = call.jsonObject()
        val approve = when (body.str("action")) {
            "approve" -> true
            "reject" -> false
            else -> throw ApiError(400, "未知操作")
        }
        val reason = body.str("reason")?.trim()?.takeIf { it.isNotEmpty() }
        if (!approve && reason == null) throw ApiError(400, "请填写驳回原因")
        tasks.update(id, JsonObject().apply {
            addProperty("finance_audit_status", if (approve) "approved" else "rejected")
            addProperty("finance_audit_at", now())
            addProperty("finance_auditor", call.user.str("real_name"))
            addProperty("order_sheet_status", if (approve) "approved" else "returned")
            addProperty("return_reason", reason)
        })
        // An approved sheet lets its order's goods be bought and its install be dispatched (reviewStage).
        task.int("order_id")?.takeIf { approve }?.let { orderId ->
            orders.update(orderId, JsonObject().apply { addProperty("sheet_audit_status", "approved") })
            reviewStage(orders, orderId, installs, users)
        }
        null
    }
}
