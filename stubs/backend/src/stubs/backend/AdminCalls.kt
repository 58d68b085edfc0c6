// Stand-in for the app's backend (the real server can't be had): the admin data viewer's endpoints calls/admin/* (CallApi).
package stubs.backend

import com.google.gson.JsonObject

/** Every salesperson's call logs of the caller's company, newest first, with the salesperson's name; export writes them as a CSV file. */
fun Router.adminCallRoutes(calls: Table, users: Table, files: FileStore) {
    fun staff(call: Call) = users.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("role") in setOf("sales", "sales_manager") }

    fun logs(call: Call, keyword: String?): List<JsonObject> {
        val names = staff(call).associate { it.int("id") to it.str("real_name") }
        val salesId = call.query("sales_id")?.toIntOrNull()
        val type = call.query("call_type")
        val start = call.query("startTime")
        val end = call.query("endTime")
        return calls.all().filter { row ->
            row.int("sales_id") in names &&
                (salesId == null || row.int("sales_id") == salesId) && (type == null || row.str("call_type") == type) &&
                (start == null || (row.str("start_time") ?: "") >= start) && (end == null || (row.str("start_time") ?: "") <= end) &&
                (keyword == null || listOf("caller_number", "callee_number").any { row.str(it)?.contains(keyword) == true })
        }.reversed().onEach { it.addProperty("sales_name", names[it.int("sales_id")]) }
    }

    get("calls/admin/users") { call ->
        staff(call).map { profileOf(it).apply { addProperty("display_name", it.str("real_name") ?: it.str("username")) } }.toJsonArray()
    }

    get("calls/admin/list") { call ->
        page(logs(call, call.query("keyword")), call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("calls/admin/export") { call ->
        val rows = logs(call, null)
        val columns = listOf("id", "sales_name", "call_type", "caller_number", "callee_number", "start_time", "duration")
        val csv = (listOf(columns) + rows.map { row -> columns.map { row.str(it) ?: "" } }).joinToString("\n") { it.joinToString(",") }
        val name = "calls-${System.currentTimeMillis()}.csv"
        files.put("/uploads/exports/$name", "text/csv", csv.toByteArray())
        JsonObject().apply {
            addProperty("file_url", "/uploads/exports/$name")
            addProperty("file_name", name)
            addProperty("total", rows.size)
        }
    }
}
