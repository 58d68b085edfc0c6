// Stand-in for the app's backend (the real server can't be had): the finance cost endpoints (FinanceCostApi).
package stubs.backend

import com.google.gson.JsonObject

/** Whether the caller may see costs: the admin, or a user granted view_cost. */
private fun canViewCost(user: JsonObject): Boolean =
    user.str("role") == "admin" || user.getAsJsonObject("permissions")?.get("view_cost")?.asBoolean == true

/**
 * Cost records of the tenant: {amount, cost_date yyyy-MM-dd, top_category, sub_category, store, supplier, brand}.
 * cost/stats sums those within start_date..end_date, by top category and by the group_by dimension (month: the date's yyyy-MM).
 */
fun Router.financeRoutes(costRecords: Table) {
    get("cost/stats") { call ->
        if (!canViewCost(call.user)) throw ApiError(403, "无「成本利润查看」权限")
        val start = call.query("start_date") ?: ""
        val end = call.query("end_date") ?: "9999"
        val groupBy = call.query("group_by") ?: "sub_category"
        val rows = costRecords.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.str("cost_date").orEmpty().let { d -> d >= start && d.take(10) <= end }
        }
        fun amount(row: JsonObject) = row.get("amount")?.asDouble ?: 0.0
        fun groups(key: (JsonObject) -> String) = rows.groupBy(key).map { (label, group) ->
            JsonObject().apply {
                addProperty("label", label)
                addProperty("amount", group.sumOf(::amount))
                addProperty("count", group.size)
            }
        }.sortedByDescending { it.get("amount").asDouble }
        JsonObject().apply {
            addProperty("total_amount", rows.sumOf(::amount))
            addProperty("total_count", rows.size)
            add("by_top", groups { it.str("top_category") ?: "未分类" }.onEach { it.add("top", it.get("label")) }.toJsonArray())
            addProperty("group_by", groupBy)
            add("groups", groups { if (groupBy == "month") it.str("cost_date").orEmpty().take(7) else it.str(groupBy) ?: "未分类" }.toJsonArray())
        }
    }
}
