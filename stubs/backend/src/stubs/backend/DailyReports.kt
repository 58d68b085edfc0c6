// Stand-in for the app's backend (the real server can't be had): the sales daily reports (DailyReportApi) as the history and the team views read them.
package stubs.backend

import com.google.gson.JsonObject

private val counters = listOf("new_leads", "revisit_count", "high_intent_count", "store_reception", "onsite_measure", "deal_in_3d", "deal_in_7d")

/**
 * Reports are rows of [reports] (user_id, report_date yyyy-MM-dd, the seven counters, feedback, tomorrow_plan); the team is the
 * caller's company's sales staff; dates are compared as text. Today's prefill counts the caller's day: customers taken on
 * (new_leads), customers called (revisit_count) and measure tasks scheduled (onsite_measure).
 */
fun Router.dailyReportRoutes(reports: Table, comments: Table, users: Table, customers: Table, calls: Table, measureTasks: Table) {
    fun team(call: Call) = users.find { it.str("role") == "sales" && it.int("tenant_id") == call.user.int("tenant_id") }
    fun named(report: JsonObject) = report.apply { addProperty("user_name", users.get(report.int("user_id")!!)?.str("real_name")) }
    fun withComments(report: JsonObject) = named(report).apply { add("comments", comments.find { it.int("report_id") == report.int("id") }.toJsonArray()) }
    fun sums(rows: List<JsonObject>, into: JsonObject) = into.apply { for (key in counters) addProperty(key, rows.sumOf { it.int(key) ?: 0 }) }
    fun between(call: Call, userIds: Set<Int?>): List<JsonObject> {
        val from = call.query("from") ?: throw ApiError(400, "参数错误：from")
        val to = call.query("to") ?: throw ApiError(400, "参数错误：to")
        return reports.find { it.int("user_id") in userIds && it.str("report_date")!! in from..to }.sortedByDescending { it.str("report_date") }
    }

    fun today() = java.time.LocalDate.now().toString()
    fun own(call: Call) = reports.first { it.int("user_id") == call.session!!.userId && it.str("report_date") == today() }

    get("daily-reports/my/today") { call ->
        val uid = call.session!!.userId
        val report = own(call)
        JsonObject().apply {
            addProperty("date", today())
            add("report", report?.let(::named))
            add("prefill", JsonObject().apply {
                addProperty("new_leads", customers.find { it.int("owner_id") == uid && it.str("created_at")?.startsWith(today()) == true }.size)
                addProperty("revisit_count", calls.find { it.int("sales_id") == uid && it.int("customer_id") != null && it.str("created_at")?.startsWith(today()) == true }.map { it.int("customer_id") }.toSet().size)
                addProperty("onsite_measure", measureTasks.find { it.int("created_by") == uid && it.str("scheduled_time")?.startsWith(today()) == true }.size)
            })
            add("comments", comments.find { report != null && it.int("report_id") == report.int("id") }.toJsonArray())
        }
    }

    // Writes the caller's report of the day (today when the body names none), made on first save.
    put("daily-reports/my") { call ->
        val body = call.jsonObject()
        val date = body.str("report_date")?.takeIf { it.isNotBlank() } ?: today()
        val fields = JsonObject().apply {
            for (key in counters) addProperty(key, body.int(key) ?: 0)
            add("feedback", body.get("feedback")); add("tomorrow_plan", body.get("tomorrow_plan"))
        }
        val existing = reports.first { it.int("user_id") == call.session!!.userId && it.str("report_date") == date }
        named(if (existing != null) reports.update(existing.int("id")!!, fields)!!
        else reports.insert(fields.apply { addProperty("user_id", call.session!!.userId); addProperty("report_date", date) }))
    }

    // The caller's own reports of one month (yyyy-MM, this month when left out), newest first.
    get("daily-reports/my") { call ->
        val month = call.query("month") ?: java.time.YearMonth.now().toString()
        JsonObject().apply {
            addProperty("month", month)
            add("list", reports.find { it.int("user_id") == call.session!!.userId && it.str("report_date")!!.startsWith("$month-") }
                .sortedByDescending { it.str("report_date") }.map(::withComments).toJsonArray())
        }
    }

    // One day of the team: who reported (with their comment count), who didn't, and the day's sums.
    get("daily-reports/team") { call ->
        val date = call.query("date") ?: java.time.LocalDate.now().toString()
        val members = team(call)
        val submitted = reports.find { r -> r.str("report_date") == date && members.any { it.int("id") == r.int("user_id") } }.map(::named)
            .onEach { r -> r.addProperty("comment_count", comments.find { it.int("report_id") == r.int("id") }.size) }
        val reported = submitted.map { it.int("user_id") }.toSet()
        JsonObject().apply {
            addProperty("date", date)
            add("summary", sums(submitted, JsonObject().apply { addProperty("submitted", submitted.size); addProperty("total", members.size) }))
            add("submitted", submitted.toJsonArray())
            add("missing", members.filter { it.int("id") !in reported }.map {
                JsonObject().apply { addProperty("id", it.int("id")); addProperty("name", it.str("real_name")); addProperty("role", it.str("role")) }
            }.toJsonArray())
        }
    }

    // Each member's sums over from..to with the number of days reported.
    get("daily-reports/team/range") { call ->
        val members = team(call)
        val rows = between(call, members.map { it.int("id") }.toSet())
        JsonObject().apply {
            addProperty("from", call.query("from")); addProperty("to", call.query("to"))
            add("totals", sums(rows, JsonObject().apply { addProperty("days", rows.map { it.str("report_date") }.toSet().size) }))
            add("list", members.map { member ->
                val own = rows.filter { it.int("user_id") == member.int("id") }
                sums(own, JsonObject().apply {
                    addProperty("user_id", member.int("id")); addProperty("user_name", member.str("real_name")); addProperty("role", member.str("role"))
                    addProperty("days", own.size)
                })
            }.toJsonArray())
        }
    }

    get("daily-reports/user/{userId}") { call ->
        JsonObject().apply {
            addProperty("from", call.query("from")); addProperty("to", call.query("to"))
            add("list", between(call, setOf(call.intParam("userId"))).map(::withComments).toJsonArray())
        }
    }

    get("daily-reports/{id}") { call ->
        val report = reports.get(call.intParam("id"))?.takeIf { r -> users.get(r.int("user_id")!!)?.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(404, "日报不存在")
        withComments(report)
    }

    post("daily-reports/{id}/comments") { call ->
        val id = call.intParam("id")
        reports.get(id) ?: throw ApiError(404, "日报不存在")
        val content = call.jsonObject().str("content")?.trim().orEmpty()
        if (content.isEmpty()) throw ApiError(400, "评论内容不能为空")
        comments.insert(JsonObject().apply {
            addProperty("report_id", id); addProperty("user_id", call.session!!.userId)
            addProperty("user_name", call.user.str("real_name")); addProperty("user_role", call.user.str("role"))
            addProperty("content", content); addProperty("created_at", now())
        })
    }

    // Only the comment's author deletes it.
    delete("daily-reports/comments/{cid}") { call ->
        val comment = comments.get(call.intParam("cid")) ?: throw ApiError(404, "评论不存在")
        if (comment.int("user_id") != call.session!!.userId) throw ApiError(403, "只能删除自己的评论")
        comments.delete(comment.int("id")!!)
        null
    }
}
