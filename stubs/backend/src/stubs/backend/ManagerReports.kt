// Stand-in for the app's backend (the real server can't be had): the manager report list and stats (ManagerReportApi).
package stubs.backend

import com.google.gson.JsonObject

/**
 * Managers' submitted reports of the caller's company dated from..to (yyyy-MM-dd), newest first, with the author's name and
 * the counts of their recordings and comments; stats sums those recordings by objection category.
 */
fun Router.managerReportRoutes(reports: Table, recordings: Table, keyCustomers: Table, comments: Table, users: Table) {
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
        fun resolved(row: JsonObject) = row.int("resolved") == 1
        JsonObject().apply {
            addProperty("from", call.query("from")); addProperty("to", call.query("to"))
            addProperty("report_count", rows.size)
            addProperty("recording_count", items.size)
            addProperty("resolved_count", items.count(::resolved))
            // A chain: an objection written down with the answer to it.
            addProperty("objection_chain_count", items.count { !it.str("problem").isNullOrBlank() && !it.str("solution").isNullOrBlank() })
            add("by_category", items.groupBy { it.str("problem_category") ?: "未分类" }.map { (category, group) ->
                JsonObject().apply { addProperty("category", category); addProperty("count", group.size); addProperty("resolved", group.count(::resolved)) }
            }.toJsonArray())
        }
    }

    // One report in full: its recordings, key customers and comments (with the commenter's name and role).
    get("manager-reports/{id}") { call ->
        val id = call.intParam("id")
        val report = reports.get(id)?.takeIf { r -> users.get(r.int("user_id")!!)?.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(404, "日报不存在")
        report.addProperty("user_name", users.get(report.int("user_id")!!)?.str("real_name"))
        report.add("recordings", recordings.find { it.int("report_id") == id }.toJsonArray())
        report.add("key_customers", keyCustomers.find { it.int("report_id") == id }.toJsonArray())
        report.add("comments", comments.find { it.int("report_id") == id }.toJsonArray())
        report
    }

    post("manager-reports/{id}/comments") { call ->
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
    delete("manager-reports/comments/{cid}") { call ->
        val comment = comments.get(call.intParam("cid")) ?: throw ApiError(404, "评论不存在")
        if (comment.int("user_id") != call.session!!.userId) throw ApiError(403, "只能删除自己的评论")
        comments.delete(comment.int("id")!!)
        null
    }
}
