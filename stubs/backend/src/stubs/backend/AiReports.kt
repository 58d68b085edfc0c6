// Stand-in for the app's backend (the real server can't be had): the AI hub's overview and its group and sales reports, counted from the calls and their analyses.
package stubs.backend

/**
 * The overview counts the visible calls of the period and their analyses (a manager sees the tenant's sales, or one of them;
 * others their own). A group or sales report is made at once from the analysed calls of its period and kept.
 */
fun Router.aiReportRoutes(calls: Table, analyses: Table, groupReports: Table, salesReports: Table, users: Table, notify: Notify) {
    val managerRoles = setOf("admin", "sales_manager")
    fun staffOf(call: Call) = users.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("role") in setOf("sales", "sales_manager") }
        .filter { call.user.str("role") in managerRoles || it.int("id") == call.user.int("id") }.associateBy { it.int("id") }
    fun inPeriod(row: com.google.gson.JsonObject, start: String?, end: String?): Boolean {
        val day = row.str("start_time")?.take(10) ?: return start == null && end == null
        return (start == null || day >= start) && (end == null || day <= end)
    }
    fun periodCalls(call: Call, salesId: Int?, start: String?, end: String?) = staffOf(call).let { staff ->
        calls.find { it.int("sales_id") in staff && (salesId == null || it.int("sales_id") == salesId) && inPeriod(it, start, end) }
    }
    fun analysisOf(row: com.google.gson.JsonObject) = analyses.analysisOf(row, notify)
    fun intents(rows: List<com.google.gson.JsonObject>) = rows.mapNotNull { analysisOf(it)?.int("intent_level") }
    fun intentDist(levels: List<Int>) = mapOf("high" to levels.count { it >= 4 }, "mid" to levels.count { it == 3 }, "low" to levels.count { it <= 2 })
    // The finished analyses of [rows]: their ability scores (the radar a dimension, a sales person's score) and concern categories.
    fun done(rows: List<com.google.gson.JsonObject>) = rows.mapNotNull { analysisOf(it)?.takeIf { a -> a.str("status") == "done" } }
    fun scores(rows: List<com.google.gson.JsonObject>) = done(rows).flatMap { it.getAsJsonArray("ability_scores")?.map { s -> s.asJsonObject }.orEmpty() }.filter { it.int("score") != null }
    // Each dimension's scores, which the overview's radar and a sales report's ability averages average.
    fun byDimension(rows: List<com.google.gson.JsonObject>) = scores(rows).groupBy({ it.str("dimension") }, { it.int("score")!! })
    fun radar(rows: List<com.google.gson.JsonObject>) = byDimension(rows).map { (dimension, list) -> mapOf("dimension" to dimension, "avg" to list.average()) }
    fun concerns(rows: List<com.google.gson.JsonObject>) = done(rows).flatMap { it.getAsJsonArray("concerns")?.mapNotNull { c -> c.asJsonObject.str("category") }.orEmpty() }
        .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { mapOf("category" to it.key, "count" to it.value) }

    // The period as long as [start]..[end] that ends the day before it, the overview's comparison.
    fun previousPeriod(start: String?, end: String?): Pair<String, String>? {
        val from = start?.let(java.time.LocalDate::parse) ?: return null
        val days = java.time.temporal.ChronoUnit.DAYS.between(from, end?.let(java.time.LocalDate::parse) ?: return null) + 1
        return from.minusDays(days).toString() to from.minusDays(1).toString()
    }

    get("ai-analysis/overview") { call ->
        val rows = periodCalls(call, call.query("sales_id")?.toIntOrNull(), call.query("start"), call.query("end"))
        val states = rows.mapNotNull { analysisOf(it)?.str("status") }
        val levels = intents(rows)
        val staff = staffOf(call)
        mapOf(
            "total_calls" to rows.size, "analyzed" to states.count { it == "done" }, "running" to states.count { it == "pending" || it == "running" },
            "failed" to states.count { it == "failed" }, "today_done" to rows.count { it.str("start_time")?.take(10) == now().take(10) && analysisOf(it)?.str("status") == "done" },
            "avg_intent" to levels.takeIf { it.isNotEmpty() }?.average(),
            "coverage" to if (rows.isEmpty()) 0.0 else states.size * 100.0 / rows.size,
            "intent_dist" to intentDist(levels),
            "radar" to radar(rows),
            "top_concerns" to concerns(rows).take(5),
            "daily" to rows.groupBy { it.str("start_time")?.take(10).orEmpty() }.toSortedMap().map { (day, list) -> mapOf("date" to day, "count" to list.count { analysisOf(it) != null }) },
            "sales_board" to rows.groupBy { it.int("sales_id") }.map { (id, list) ->
                val own = intents(list)
                mapOf("sales_id" to id, "sales_name" to staff[id]?.str("real_name"), "analyzed" to list.count { analysisOf(it) != null }, "avg_intent" to own.takeIf { it.isNotEmpty() }?.average(),
                    "avg_score" to scores(list).map { it.int("score")!! }.takeIf { it.isNotEmpty() }?.average())
            },
            "compare" to previousPeriod(call.query("start"), call.query("end"))?.let { (start, end) ->
                val before = periodCalls(call, call.query("sales_id")?.toIntOrNull(), start, end)
                mapOf("start" to start, "end" to end, "analyzed" to before.count { analysisOf(it)?.str("status") == "done" }, "avg_intent" to intents(before).takeIf { it.isNotEmpty() }?.average(), "radar" to radar(before))
            },
            "recent" to rows.mapNotNull { row -> analysisOf(row)?.let { mapOf("id" to it.int("id"), "sales_name" to staff[row.int("sales_id")]?.str("real_name"), "customer_name" to row.str("customer_name"), "intent_level" to it.int("intent_level"), "summary" to it.str("summary"), "finished_at" to it.str("finished_at")) } },
        )
    }

    fun groupReport(call: Call, start: String?, end: String?): com.google.gson.JsonObject {
        val rows = periodCalls(call, null, start, end)
        val levels = intents(rows)
        return com.google.gson.Gson().toJsonTree(mapOf(
            "tenant_id" to call.user.int("tenant_id"), "period_start" to start, "period_end" to end, "status" to "done", "finished_at" to now(),
            "summary" to "共 ${rows.size} 通通话，已分析 ${levels.size} 通",
            "stats" to mapOf("customer_count" to rows.mapNotNull { it.int("customer_id")?.takeIf { id -> id > 0 } }.distinct().size, "call_count" to rows.size,
                "avg_intent" to levels.takeIf { it.isNotEmpty() }?.average(), "intent_dist" to intentDist(levels)),
            "concern_categories" to concerns(rows),
        )).asJsonObject
    }
    fun ownGroupReport(call: Call) = groupReports.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") } ?: throw ApiError(404, "报告不存在")

    post("ai-analysis/group-report") { call ->
        val body = call.jsonObject()
        groupReports.insert(groupReport(call, body.str("start"), body.str("end"))).int("id").let { mapOf("id" to it) }
    }
    get("ai-analysis/group-reports") { call ->
        val size = call.intQuery("size", 20)
        page(groupReports.find { it.int("tenant_id") == call.user.int("tenant_id") }.reversed(), call.intQuery("page", 1), size).apply { remove("pageSize"); addProperty("size", size) }
    }
    get("ai-analysis/group-report/{id}") { call -> ownGroupReport(call) }
    delete("ai-analysis/group-report/{id}") { call -> groupReports.delete(ownGroupReport(call).int("id")!!); null }

    post("ai-analysis/sales-report") { call ->
        val body = call.jsonObject()
        val salesId = body.int("sales_id") ?: throw ApiError(400, "参数错误：sales_id")
        val seller = staffOf(call)[salesId] ?: throw ApiError(404, "销售不存在")
        val rows = periodCalls(call, salesId, body.str("start"), body.str("end"))
        val levels = intents(rows)
        val report = com.google.gson.Gson().toJsonTree(mapOf(
            "tenant_id" to call.user.int("tenant_id"), "sales_id" to salesId, "sales_name" to seller.str("real_name"), "department" to seller.str("department"),
            "period_start" to body.str("start"), "period_end" to body.str("end"), "status" to "done", "created_at" to now(),
            "summary" to "${seller.str("real_name")}：${rows.size} 通通话，已分析 ${levels.size} 通",
            "stats" to mapOf("call_count" to rows.size, "total_duration" to rows.sumOf { it.int("duration") ?: 0 }, "avg_intent" to levels.takeIf { it.isNotEmpty() }?.average()),
            "ability_averages" to byDimension(rows).map { (dimension, list) -> mapOf("dimension" to dimension, "avg_score" to list.average(), "sample_count" to list.size) },
        )).asJsonObject
        mapOf("id" to salesReports.insert(report).int("id"))
    }
    get("ai-analysis/sales-reports") { call ->
        val salesId = call.query("sales_id")?.toIntOrNull()
        val rows = salesReports.find { it.int("tenant_id") == call.user.int("tenant_id") && (salesId == null || it.int("sales_id") == salesId) }.reversed()
        val size = call.intQuery("size", 20)
        page(rows, call.intQuery("page", 1), size).apply { remove("pageSize"); addProperty("size", size) }
    }
    get("ai-analysis/sales-report/{id}") { call ->
        salesReports.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") } ?: throw ApiError(404, "报告不存在")
    }

    // One call's analysis, its retry, the sales user's own analyses, and share tokens for an analysis or a group report.
    fun ownAnalysis(call: Call): com.google.gson.JsonObject {
        val row = calls.get(analyses.get(call.intParam("id"))?.int("call_log_id") ?: -1)?.takeIf { it.int("sales_id") in staffOf(call) } ?: throw ApiError(404, "分析不存在")
        return analysisOf(row)!!.apply { addProperty("sales_id", row.int("sales_id")); addProperty("customer_name", row.str("customer_name")) }
    }
    get("ai-analysis/call/{id}") { call -> ownAnalysis(call) }
    post("ai-analysis/{id}/retry") { call ->
        val analysis = ownAnalysis(call)
        if (analysis.str("status") != "failed") throw ApiError(400, "仅失败的分析可重试")
        analyses.update(analysis.int("id")!!, com.google.gson.JsonObject().apply { addProperty("status", "pending"); addProperty("requested_by", call.user.int("id")) })
    }
    get("ai-analysis/my") { call ->
        val rows = calls.find { it.int("sales_id") == call.user.int("id") }.reversed().mapNotNull { row ->
            analysisOf(row)?.takeIf { it.str("status") == "done" }?.let { a ->
                com.google.gson.Gson().toJsonTree(mapOf("id" to a.int("id"), "customer_id" to row.int("customer_id"), "customer_name" to row.str("customer_name"),
                    "intent_level" to a.int("intent_level"), "summary" to a.str("summary"), "finished_at" to a.str("finished_at")))
            }
        }
        val size = call.intQuery("size", 20)
        page(rows, call.intQuery("page", 1), size).apply { remove("pageSize"); addProperty("size", size) }
    }
    fun share(table: Table, id: Int): Map<String, String> {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        table.update(id, com.google.gson.JsonObject().apply { addProperty("share_token", token) })
        return mapOf("token" to token)
    }
    post("ai-analysis/call-analysis/{id}/share") { call -> share(analyses, ownAnalysis(call).int("id")!!) }
    post("ai-analysis/group-report/{id}/share") { call -> share(groupReports, ownGroupReport(call).int("id")!!) }
}
