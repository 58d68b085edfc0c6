// Stand-in for the app's backend (the real server can't be had): the calls list and stats endpoints (CallApi).
package stubs.backend

/** The user's own call logs, newest first, paged and filtered by call_type (outgoing, incoming, missed) and customer. */
fun Router.callRoutes(calls: Table) {
    fun mine(call: Call) = calls.find { it.int("sales_id") == call.session!!.userId }.reversed()

    get("calls") { call ->
        val type = call.query("call_type")
        val customer = call.query("customer_id")?.toIntOrNull()
        val rows = mine(call).filter { (type == null || it.str("call_type") == type) && (customer == null || it.int("customer_id") == customer) }
        if (call.query("page") == null) rows.toJsonArray() else page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("calls/stats") { call ->
        val rows = mine(call)
        val seconds = rows.sumOf { it.int("duration") ?: 0 }
        val answered = rows.count { it.str("call_type") != "missed" }
        com.google.gson.JsonObject().apply {
            addProperty("total", rows.size)
            addProperty("outgoing", rows.count { it.str("call_type") == "outgoing" })
            addProperty("incoming", rows.count { it.str("call_type") == "incoming" })
            addProperty("missed", rows.size - answered)
            addProperty("total_duration", seconds)
            addProperty("total_duration_text", "${seconds / 60}分${seconds % 60}秒")
            addProperty("answer_rate", if (rows.isEmpty()) 0 else answered * 100 / rows.size)
            addProperty("effective", rows.count { (it.int("duration") ?: 0) >= 30 })
        }
    }
}
