// Stand-in for the app's backend (the real server can't be had): the manager report list and stats (ManagerReportApi).
package stubs.backend

import com.google.gson.JsonObject

/**
 * Managers' submitted reports of the caller's company dated from..to (yyyy-MM-dd), newest first, with the author's name and
 * the counts of their recordings and comments; stats sums those recordings by objection category.
 */
fun Router.managerReportRoutes(reports: Table, recordings: Table, comments: Table, users: Table) {
    fun inRange(call: Call): List<JsonObject> {
        val from = call.query("from") ?: throw ApiError(400, "参数错误：from")
        val to = call.query("to") ?: throw ApiError(400, "参数错误：to")
        val names = users.find { it.int("tenant_id") == call.user.int("tenant_id") }.associate { it.int("id") to it.str("real_name") }
        return reports.find { it.int("user_id") in names && it.str("status") == "submitted" && it.str("report_date")!! in from..to }
            .sortedByDescending { it.str("report_date") }
            .onEach { it.addProperty("user_name", names[it.int("user_id")]) }
    }

    get("manager-reports/list") { call ->
        val rows = inRange(call).onEach { report ->
            val own = recordings.find { it.int("report_id") == report.int("id") }
            report.addProperty("recording_count", own.size)
            report.addProperty("objection_count", own.count { !it.str("problem").isNullOrBlank() })
            report.addProperty("comment_count", comments.find { it.int("report_id") == report.int("id") }.size)
        }
        JsonObject().apply {
            addProperty("from", call.query("from")); addProperty("to", call.query("to"))
            add("list", rows.toJsonArray())
        }
    }

    // The caller's own reports of one month (yyyy-MM, this month when left out), drafts included, newest first.
    get("manager-reports/my") { call ->
        val month = call.query("month") ?: java.time.YearMonth.now().toString()
        JsonObject().apply {
            addProperty("month", month)
            add("list", reports.find { it.int("user_id") == call.session!!.userId && it.str("report_date")!!.startsWith("$month-") }
                .sortedByDescending { it.str("report_date") }.toJsonArray())
        }
    }

    get("manager-reports/stats") { call ->
        val rows = inRange(call)
        val ids = rows.map { it.int("id") }.toSet()
        val items = recordings.find { it.int("report_id") in ids }
        fun resolved(row: JsonObject) = row.get("resolved")?.takeUnless { it.isJsonNull }?.asBoolean == true
        JsonObject().apply {
            addProperty("from", call.query("from")); addProperty("to", call.query("to"))
            addProperty("report_count", rows.size)
            addProperty("recording_count", items.size)
            addProperty("resolved_count", items.count(::resolved))
            // A chain: an objection written down with the answer to it.
            addProperty("objection_chain_count", items.count { !it.str("problem").isNullOrBlank() && !it.str("solution").isNullOrBlank() })
            add("by_category", items.groupBy { it.str("category") ?: "未分类" }.map { (category, group) ->
                JsonObject().apply { addProperty("category", category); addProperty("count", group.size); addProperty("resolved", group.count(::resolved)) }
            }.toJsonArray())
        }
    }
}
