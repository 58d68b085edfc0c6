// Stand-in for the app's backend (the real server can't be had): the performance page's stats, targets and PK challenges (PerformanceApi but the leaderboard), from the orders table.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

/** The period's first day (yyyy-MM-dd): month (default), quarter or year. */
private fun periodStart(period: String?): String {
    val today = LocalDate.now()
    return when (period) {
        "quarter" -> today.withMonth((today.monthValue - 1) / 3 * 3 + 1).withDayOfMonth(1)
        "year" -> today.withDayOfYear(1)
        else -> today.withDayOfMonth(1)
    }.toString()
}

fun Router.performanceRoutes(orders: Table, customers: Table, targets: Table, pks: Table, users: Table) {
    fun name(id: Int?) = id?.let { users.get(it) }?.let { it.str("real_name") ?: it.str("username") }

    /** Amount per salesperson of the tenant in the period, highest first. */
    fun ranking(tenant: Int?, period: String?): List<Pair<Int, Double>> {
        val start = periodStart(period)
        return orders.find { it.int("tenant_id") == tenant && it.int("sales_id") != null && it.str("created_at").orEmpty().take(10) >= start && it.str("order_status") != "已取消" }
            .groupBy { it.int("sales_id")!! }.map { (id, rows) -> id to rows.sumOf { it.num("contract_amount") } }.sortedByDescending { it.second }
    }

    get("performance/my-stats") { call ->
        val tenant = call.user.int("tenant_id")
        val period = call.query("period")
        val teamView = call.user.str("role") != "sales" && call.query("sales_id") == null
        val userId = call.query("sales_id")?.toIntOrNull() ?: call.user.int("id")!!
        val start = periodStart(period)
        val mine = orders.find { it.int("tenant_id") == tenant && (teamView || it.int("sales_id") == userId) && it.str("created_at").orEmpty().take(10) >= start && it.str("order_status") != "已取消" }
        val ranked = ranking(tenant, period)
        val position = ranked.indexOfFirst { it.first == userId }
        val current = if (position >= 0) position + 1 else ranked.size + 1
        JsonObject().apply {
            add("kpi", JsonObject().apply {
                addProperty("customerCount", customers.find { it.int("tenant_id") == tenant && (teamView || it.int("owner_id") == userId) }.size)
                addProperty("reportCount", mine.size)
                addProperty("signCount", mine.count { it.str("sign_status") != "deposit_only" })
                addProperty("totalAmount", mine.sumOf { it.num("contract_amount") })
                addProperty("paidAmount", mine.sumOf { it.num("paid_amount") })
                addProperty("depositAmount", mine.sumOf { it.num("deposit_amount") })
                addProperty("completedCount", mine.count { it.str("order_status") == "已完成" })
            })
            add("ranking", JsonObject().apply { addProperty("current", current); addProperty("total", maxOf(ranked.size, current)) })
            if (current > 1 && current - 2 < ranked.size) ranked[current - 2].let { (id, amount) ->
                add("nextRankGap", JsonObject().apply {
                    addProperty("name", name(id))
                    addProperty("amountGap", amount - (ranked.getOrNull(position)?.second ?: 0.0))
                })
            }
            addProperty("isTeamStats", teamView)
        }
    }

    fun target(call: Call, userId: Int, periodType: String) =
        targets.first { it.int("user_id") == userId && it.str("period_type") == periodType && it.str("period") == periodStart(periodType) }

    get("performance/target") { call ->
        val periodType = call.query("period") ?: "month"
        val userId = call.query("sales_id")?.toIntOrNull() ?: call.user.int("id")!!
        val row = target(call, userId, periodType)
        JsonObject().apply {
            addProperty("user_id", userId); addProperty("period", periodStart(periodType))
            addProperty("target_amount", row?.num("target_amount") ?: 0.0); row?.int("id")?.let { addProperty("target_id", it) }
        }
    }

    get("performance/targets") { call ->
        val periodType = call.query("period_type") ?: "month"
        targets.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("period_type") == periodType && it.str("period") == periodStart(periodType) }
    }

    post("performance/target") { call ->
        if (call.user.str("role") == "sales") throw ApiError(403, "无权设置目标")
        val body = call.jsonObject()
        val userId = body.int("user_id") ?: throw ApiError(400, "请选择销售")
        val periodType = body.str("period_type") ?: "month"
        val fields = JsonObject().apply {
            addProperty("tenant_id", call.user.int("tenant_id")); addProperty("user_id", userId); addProperty("user_name", name(userId))
            addProperty("user_role", users.get(userId)?.str("role")); addProperty("period_type", periodType); addProperty("period", periodStart(periodType))
            addProperty("target_amount", body.num("target_amount"))
        }
        val existing = target(call, userId, periodType)
        val row = if (existing != null) targets.update(existing.int("id")!!, fields)!! else targets.insert(fields)
        JsonObject().apply { addProperty("id", row.int("id")) }
    }

    delete("performance/target/{id}") { call ->
        val id = call.intParam("id")
        if (targets.get(id)?.int("tenant_id") != call.user.int("tenant_id") || !targets.delete(id)) throw ApiError(404, "目标不存在")
        JsonObject().apply { addProperty("id", id) }
    }

    get("performance/pk-challenge") { call ->
        val me = call.user.int("id")
        pks.find { it.int("challenger_id") == me || it.int("target_id") == me }.reversed()
    }

    post("performance/pk-challenge") { call ->
        val body = call.jsonObject()
        val target = body.int("target_id")?.let { users.get(it) } ?: throw ApiError(400, "请选择对手")
        if (target.int("id") == call.user.int("id")) throw ApiError(400, "不能挑战自己")
        pks.insert(JsonObject().apply {
            addProperty("tenant_id", call.user.int("tenant_id")); addProperty("challenger_id", call.user.int("id")); addProperty("target_id", target.int("id"))
            addProperty("challenger_name", name(call.user.int("id"))); addProperty("target_name", name(target.int("id")))
            addProperty("metric", body.str("metric") ?: "amount"); addProperty("period", now().take(7)); addProperty("status", "pending")
        })
    }

    put("performance/pk-challenge/{id}") { call ->
        val row = pks.get(call.intParam("id"))?.takeIf { it.int("target_id") == call.user.int("id") } ?: throw ApiError(404, "挑战不存在")
        if (row.str("status") != "pending") throw ApiError(400, "挑战已处理")
        val accept = call.jsonObject().get("accept")?.asBoolean == true
        pks.update(row.int("id")!!, JsonObject().apply { addProperty("status", if (accept) "accepted" else "rejected") })
    }
}
