// Stand-in for the app's backend (the real server can't be had): the calls/ endpoints (CallApi): the recording upload's create and oss-url, the call list and stats.
package stubs.backend

import com.google.gson.JsonObject

/**
 * Call logs as the app posts them (the poster is the sales user when the body names none, the time of the post its
 * start_time when the body gives none, as the AI lists and the admin viewer filter by it; a call with a customer of the tenant
 * holds the customer's name and phone, as the call lists show them); oss-url sets the uploaded
 * recording's path on one. The list and stats are the user's own calls, newest first, paged and filtered by
 * call_type (outgoing, incoming, missed) and customer.
 */
fun Router.callRoutes(calls: Table, customers: Table) {
    fun mine(call: Call) = calls.find { it.int("sales_id") == call.session!!.userId }.reversed()

    post("calls") { call ->
        calls.insert(call.jsonObject().apply {
            if (int("sales_id") == null) addProperty("sales_id", call.session!!.userId)
            if (str("start_time") == null) addProperty("start_time", now())
            customers.get(int("customer_id") ?: -1)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }?.let { customer ->
                addProperty("customer_name", customer.str("name"))
                addProperty("customer_phone", customer.str("phone"))
            }
        })
    }

    put("calls/{id}/oss-url") { call ->
        val url = call.jsonObject().str("oss_url") ?: throw ApiError(400, "缺少 oss_url")
        calls.update(call.intParam("id"), JsonObject().apply { addProperty("oss_url", url) }) ?: throw ApiError(404, "通话记录不存在")
    }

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
        JsonObject().apply {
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
