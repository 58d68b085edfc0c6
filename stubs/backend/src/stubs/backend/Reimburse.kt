// Stand-in for the app's backend (the real server can't be had): the reimbursement ledger of the cost records (FinanceCostApi).
package stubs.backend

import com.google.gson.JsonObject

/**
 * Cost records paid in advance carry need_reimburse 1; settling one stamps reimbursed_at, reimbursed_by(_name), undoing clears them.
 * The list and the summary keep to the caller's tenant and start_date..end_date (cost_date); viewing needs view_cost, settling a finance role.
 */
fun Router.reimburseRoutes(costRecords: Table) {
    fun canViewCost(user: JsonObject) = user.str("role") == "admin" || user.getAsJsonObject("permissions")?.get("view_cost")?.asBoolean == true

    fun ledger(call: Call): List<JsonObject> {
        if (!canViewCost(call.user)) throw ApiError(403, "无「成本利润查看」权限")
        val start = call.query("start_date") ?: ""
        val end = call.query("end_date") ?: "9999"
        return costRecords.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.int("need_reimburse") == 1 &&
                it.str("cost_date").orEmpty().let { d -> d >= start && d.take(10) <= end }
        }
    }

    fun settled(row: JsonObject) = row.str("reimbursed_at") != null

    get("cost/records") { call ->
        val status = call.query("reimburse_status")
        val rows = (if (call.query("need_reimburse") == "1") ledger(call) else {
            if (!canViewCost(call.user)) throw ApiError(403, "无「成本利润查看」权限")
            costRecords.find { it.int("tenant_id") == call.user.int("tenant_id") }
        }).filter { status == null || settled(it) == (status == "done") }
            .sortedByDescending { it.str("cost_date").orEmpty() }
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("cost/records/reimburse-summary") { call ->
        val (done, pending) = ledger(call).partition(::settled)
        fun amount(rows: List<JsonObject>) = rows.sumOf { it.get("amount")?.asDouble ?: 0.0 }
        JsonObject().apply {
            addProperty("pending_count", pending.size)
            addProperty("pending_amount", amount(pending))
            addProperty("done_count", done.size)
            addProperty("done_amount", amount(done))
        }
    }

    post("cost/records/{id}/reimburse") { call ->
        val user = call.user
        if (user.str("role") !in setOf("admin", "finance")) throw ApiError(403, "仅财务/管理员可核销")
        val id = call.intParam("id")
        val row = costRecords.get(id)?.takeIf { it.int("tenant_id") == user.int("tenant_id") && it.int("need_reimburse") == 1 }
            ?: throw ApiError(404, "记录不存在")
        val reimbursed = call.jsonObject().get("reimbursed")?.asBoolean ?: throw ApiError(400, "参数错误：reimbursed")
        if (reimbursed == settled(row)) throw ApiError(400, if (reimbursed) "该记录已核销" else "该记录未核销")
        costRecords.update(id, JsonObject().apply {
            addProperty("reimbursed_at", if (reimbursed) now() else null)
            addProperty("reimbursed_by", if (reimbursed) user.int("id") else null)
            addProperty("reimbursed_by_name", if (reimbursed) user.str("real_name") else null)
        })
        null
    }
}
