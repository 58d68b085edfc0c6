// Stand-in for the app's backend (the real server can't be had): the AI call analysis lists (AiAnalysisApi) over the calls table,
// and a plain stand-in for the analysing service (speech to text and the model, which can't be had and is not rebuilt): analysisOf.
package stubs.backend

import com.google.gson.JsonObject

/**
 * The analysis of the call [row]; a queued one (pending) is finished first, as the analysing service would have finished it
 * by the time the app reads it again (it reloads the calls shortly after queuing them). The analysing service's stand-in
 * transcribes nothing: it rates the call from what it holds (its type and duration, the intent level 1 to 5) and fills the
 * fields that the app's analysis screens read from that and the call's customer; then it tells the user who queued the analysis
 * (else the call's sales person) with the message ai_analysis, which opens the AI hub.
 */
fun Table.analysisOf(row: JsonObject, notify: Notify): JsonObject? = synchronized(this) {
    val analysis = first { it.int("call_log_id") == row.int("id") }
    if (analysis == null || analysis.str("status") != "pending") return@synchronized analysis
    val seconds = row.int("duration") ?: 0
    val level = when { row.str("call_type") == "missed" -> 1; seconds < 30 -> 2; seconds < 120 -> 3; seconds < 300 -> 4; else -> 5 }
    val customer = row.str("customer_name") ?: row.str("callee_number") ?: "客户"
    val type = when (row.str("call_type")) { "incoming" -> "呼入"; "missed" -> "未接"; else -> "呼出" }
    val length = "${seconds / 60}分${seconds % 60}秒"
    val fields = gson.toJsonTree(mapOf(
        "status" to "done", "engine_model" to "stand-in", "customer_id" to row.int("customer_id"), "intent_level" to level, "finished_at" to now(),
        "summary" to "与${customer}的${type}通话，时长$length，" + if (level <= 2) "未能深入沟通需求" else "已沟通需求与方案",
        "concerns" to listOf(mapOf("category" to if (level <= 2) "通话过短" else "需求待确认", "resolved" to (level >= 4))),
        "ability_scores" to listOf("需求挖掘", "产品讲解", "异议处理", "促成签单").map { mapOf("dimension" to it, "score" to level) },
        "weaknesses" to if (level >= 4) emptyList<Any>() else listOf(mapOf("point" to "通话时长不足", "evidence" to "通话时长$length", "suggestion" to "约定回访时间，深入了解需求")),
        "next_actions" to listOf(if (level <= 2) "择时再次联系$customer" else "邀约${customer}上门量房"),
    )).asJsonObject
    val done = update(analysis.int("id")!!, fields)!!
    notify(analysis.int("requested_by") ?: row.int("sales_id")!!, "ai_analysis", "AI 分析完成", "${customer}的通话分析已完成", done.int("id"), "call_analysis")
    done
}

/**
 * Filters and the calls list with each call's analysis state; a manager sees the tenant's sales, others only their own calls.
 * Analyze queues an analysis (status pending) for each of the caller's visible calls that has none yet.
 */
fun Router.aiAnalysisRoutes(calls: Table, analyses: Table, users: Table, notify: Notify) {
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
            val analysis = analyses.analysisOf(row, notify)
            val day = row.str("start_time")?.take(10)
            val keep = (call.user.str("role") in managerRoles || row.int("sales_id") == call.user.int("id")) &&
                (salesId == null || row.int("sales_id") == salesId) && (department == null || seller.str("department") == department) &&
                (start == null || day != null && day >= start) && (end == null || day != null && day <= end) &&
                when (call.query("analyzed")) { "no" -> analysis == null; "yes" -> analysis != null; else -> true }
            if (!keep) null else JsonObject().apply {
                for (key in listOf("id", "customer_id", "sales_id", "call_type", "start_time", "duration", "oss_url", "customer_name")) add(key, row.get(key))
                addProperty("callee_number", row.str("callee_number") ?: row.str("customer_phone"))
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
        queued.forEach { id -> analyses.insert(JsonObject().apply { addProperty("call_log_id", id); addProperty("status", "pending"); addProperty("requested_by", call.user.int("id")) }) }
        mapOf("queued" to queued.size, "ids" to queued)
    }
}
