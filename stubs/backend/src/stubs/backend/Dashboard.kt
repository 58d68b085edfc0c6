// Stand-in for the app's backend (the real server can't be had): the sales dashboard's figures (dashboard/sales-stats, performance/leaderboard), computed from the orders and customers tables.
package stubs.backend

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate

/** The period's first and last day (yyyy-MM-dd): today, week, month, custom (startDate/endDate), else this month. */
private fun range(call: Call): Pair<String, String> {
    val today = LocalDate.now()
    val start = when (call.query("period")) {
        "today" -> today
        "week" -> today.with(DayOfWeek.MONDAY)
        "custom" -> call.query("startDate")?.let(LocalDate::parse) ?: today.withDayOfMonth(1)
        else -> today.withDayOfMonth(1)
    }
    val end = if (call.query("period") == "custom") call.query("endDate")?.let(LocalDate::parse) ?: today else today
    return start.toString() to end.toString()
}

private fun JsonObject.within(key: String, range: Pair<String, String>) = str(key).orEmpty().take(10).let { it >= range.first && it <= range.second }

fun Router.dashboardRoutes(orders: Table, customers: Table, users: Table) {
    /** Sales see their own figures; managers the tenant's, or one salesperson's with sales_id. */
    fun owner(call: Call): Int? = if (call.user.str("role") == "sales") call.user.int("id") else call.query("sales_id")?.toIntOrNull()

    get("dashboard/sales-stats") { call ->
        val tenant = call.user.int("tenant_id")
        val owner = owner(call)
        val range = range(call)
        val mine = orders.find { it.int("tenant_id") == tenant && (owner == null || it.int("sales_id") == owner) && it.within("created_at", range) }
        val own = customers.find { it.int("tenant_id") == tenant && it.int("owner_id") != null && (owner == null || it.int("owner_id") == owner) }
        JsonObject().apply {
            addProperty("reportCount", mine.size)
            addProperty("totalAmount", mine.sumOf { it.num("contract_amount") })
            addProperty("paidAmount", mine.sumOf { it.num("paid_amount") })
            addProperty("pendingReview", mine.count { (it.str("report_status") ?: "待审核") == "待审核" })
            addProperty("customerCount", own.size)
            addProperty("newCustomerCount", own.count { it.within("created_at", range) })
            addProperty("followedCount", own.count { it.within("last_follow_at", range) })
            addProperty("rangeStart", range.first)
            addProperty("rangeEnd", range.second)
        }
    }

    get("performance/leaderboard") { call ->
        val tenant = call.user.int("tenant_id")
        val range = range(call)
        val rows = orders.find { it.int("tenant_id") == tenant && it.int("sales_id") != null && it.within("created_at", range) && it.str("order_status") != "已取消" }
        val ranked = rows.groupBy { it.int("sales_id")!! }.map { (id, own) ->
            JsonObject().apply {
                addProperty("user_id", id)
                addProperty("amount", own.sumOf { it.num("contract_amount") })
                addProperty("count", own.size)
                addProperty("collected", own.sumOf { it.num("paid_amount") })
                addProperty("completed", own.count { it.str("order_status") == "已完成" })
                users.get(id)?.let { addProperty("sales_name", it.str("real_name") ?: it.str("username")) }
            }
        }.sortedByDescending { it.num("amount") }
        ranked.forEachIndexed { i, row -> row.addProperty("rank", i + 1) }
        JsonObject().apply {
            addProperty("period", call.query("period") ?: "month")
            add("leaderboard", ranked.toJsonArray())
            addProperty("totalAmount", ranked.sumOf { it.num("amount") })
        }
    }
}
