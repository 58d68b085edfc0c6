// Stand-in for the app's backend (the real server can't be had): the AI call analysis lists (AiAnalysisApi) over the calls table.
package stubs.backend

import com.google.gson.JsonObject

/**
 * Filters and the calls list with each call's analysis state; a manager sees the tenant's sales, others only their own calls.
 * Analyze queues an analysis (status pending) for each of the caller's visible calls that has none yet.
 */
fun Router.aiAnalysisRoutes(calls: Table, analyses: Table, users: Table) {
    val managerRoles = setOf("admin", "sales_manager")
    fun salesOf(call: Call) = users.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("role") in setOf("sales", "sales_manager") }

    get("ai-analysis/filters") { call ->
        val sales = salesOf(call)
        mapOf("departments" to sales.mapNotNull { it.str("department") }.distinct(),
            "sales" to sales.map { mapOf("id" to it.int("id"), "real_name" to it.str("real_name"), "department" to it.str("department")) })
    }

    get("ai-analysis/calls") { call ->
        val staff = salesOf(call).associateBy { it.int("id") }
        val salesId = call.query("sales_id")?.toIntOrNull()
        val department = call.query("department")
        val start = call.query("start")
        val end = call.query("end")
        val rows = calls.find { it.int("sales_id") in staff }.reversed().mapNotNull { row ->
            val seller = staff.getValue(row.int("sales_id"))
            val analysis = analyses.first { it.int("call_log_id") == row.int("id") }
            val day = row.str("start_time")?.take(10)
            val keep = (call.user.str("role") in managerRoles || row.int("sales_id") == call.user.int("id")) &&
                (salesId == null || row.int("sales_id") == salesId) && (department == null || seller.str("department") == department) &&
                (start == null || day != null && day >= start) && (end == null || day != null && day <= end) &&
                when (call.query("analyzed")) { "no" -> analysis == null; "yes" -> analysis != null; else -> true }
            if (!keep) null else JsonObject().apply {
                for (key in listOf("id", "customer_id", "sales_id", "call_type", "start_time", "duration", "oss_url", "customer_name")) add(key, row.get(key))
                addProperty("callee_number", row.str("customer_phone"))
                addProperty("has_transcription", if (analysis != null) 1 else 0)
                addProperty("sales_name", seller.str("real_name"))
                addProperty("department", seller.str("department"))
                addProperty("analysis_id", analysis?.int("id"))
                addProperty("analysis_status", analysis?.str("status"))
                addProperty("intent_level", analysis?.int("intent_level"))
            }
        }
        val size = call.intQuery("size", 20)
        page(rows, call.intQuery("page", 1), size).apply { remove("pageSize"); addProperty("size", size) }
    }

    post("ai-analysis/analyze") { call ->
        val staff = salesOf(call).map { it.int("id") }.toSet()
        val ids = call.jsonObject().getAsJsonArray("call_log_ids")?.map { it.asInt } ?: throw ApiError(400, "参数错误：call_log_ids")
        val queued = ids.distinct().filter { id ->
            val row = calls.first { it.int("id") == id } ?: return@filter false
            val visible = row.int("sales_id") in staff && (call.user.str("role") in managerRoles || row.int("sales_id") == call.user.int("id"))
            visible && analyses.first { it.int("call_log_id") == id } == null
        }
        queued.forEach { id -> analyses.insert(JsonObject().apply { addProperty("call_log_id", id); addProperty("status", "pending") }) }
        mapOf("queued" to queued.size, "ids" to queued)
    }
}
