// Stand-in for the app's backend (the real server can't be had): the audit centre's order lists and decisions
// (FinanceApi finance/review/orders, FinanceOrderAuditApi contract audits and order changes).
package stubs.backend

import com.google.gson.JsonObject

/**
 * An order waits for the finance review while finance_review_status is pending, for the contract audit while
 * contract_audit_status is pending; an order change (order_changes: order_id, delta_amount, status) while its status is pending.
 * Decisions move these to approved or rejected (a reason required), by a finance auditor; a change's decision moves its order's change_status too.
 */
fun Router.financeAuditRoutes(orders: Table, changes: Table, installs: Table, users: Table) {
    fun auditor(call: Call): JsonObject = call.user.also { user ->
        if (user.str("role") !in setOf("admin", "deputy_admin", "finance") && user.getAsJsonObject("permissions")?.get("audit_finance")?.asBoolean != true)
            throw ApiError(403, "无审核权限")
    }

    fun pendingOrders(call: Call, key: String) = orders.find {
        it.int("tenant_id") == call.user.int("tenant_id") && it.str(key) == (call.query("status") ?: "pending")
    }.reversed().let { page(it, call.intQuery("page", 1), call.intQuery("pageSize", 20)) }

    get("finance/review/orders") { call -> pendingOrders(call, "finance_review_status") }

    get("orders/contract-audit/list") { call -> pendingOrders(call, "contract_audit_status") }

    get("orders/changes/pending") { call ->
        val rows = changes.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("status") == (call.query("status") ?: "pending") }
        page(rows.reversed(), call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    /** Moves a pending row of [table] under [key] to approved, or rejected with the body's reason (under [reasonKey]). */
    fun decide(call: Call, table: Table, id: Int, key: String, approved: Boolean, reasonKey: String = "reject_reason") {
        val user = auditor(call)
        val row = table.get(id)?.takeIf { it.int("tenant_id") == user.int("tenant_id") } ?: throw ApiError(404, "记录不存在")
        if (row.str(key) != "pending") throw ApiError(400, "该记录已审核")
        val reason = if (approved) null else call.jsonObject().str("reason")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "请填写驳回原因")
        table.update(id, JsonObject().apply {
            addProperty(key, if (approved) "approved" else "rejected")
            addProperty(reasonKey, reason)
            addProperty("reviewed_at", now())
        })
    }

    /** A decided contract moves its order on (reviewStage); a rejection's reason is the order's contract_audit_reason. */
    fun decideContract(call: Call, approved: Boolean) {
        decide(call, orders, call.intParam("orderId"), "contract_audit_status", approved, "contract_audit_reason")
        reviewStage(orders, call.intParam("orderId"), installs, users)
    }

    post("orders/{orderId}/contract-audit/approve") { call -> decideContract(call, true); null }
    post("orders/{orderId}/contract-audit/reject") { call -> decideContract(call, false); null }
    /** A decided change (its status label) leaves its order's change_status; an approved one gives the order its new amounts. */
    fun decideChange(call: Call, approved: Boolean) {
        val id = call.intParam("changeId")
        decide(call, changes, id, "status", approved)
        val change = changes.update(id, JsonObject().apply { addProperty("status_label", if (approved) "已通过" else "已驳回") })!!
        orders.update(change.int("order_id")!!, JsonObject().apply {
            addProperty("change_status", if (approved) "approved" else "rejected")
            if (approved) { add("contract_amount", change.get("new_contract_amount")); add("final_payment_amount", change.get("new_final_payment_amount")) }
        })
    }

    post("orders/changes/{changeId}/approve") { call -> decideChange(call, true); null }
    post("orders/changes/{changeId}/reject") { call -> decideChange(call, false); null }
}
