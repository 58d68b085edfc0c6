// Stand-in for the app's backend (the real server can't be had): the manager reports (ManagerReportApi): today's own report, the list and stats, one report with comments.
package stubs.backend

import com.google.gson.JsonObject

/**
 * Managers' submitted reports of the caller's company dated from..to (yyyy-MM-dd), newest first, with the author's name and
 * the counts of their recordings and comments; stats sums those recordings by objection category.
 */
fun Router.managerReportRoutes(reports: Table, recordings: Table, keyCustomers: Table, comments: Table, users: Table, notify: (Int, String, String, String, Int) -> Unit) {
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

    // --- The caller's own report of today (the write screen and the add-to-report dialog). ---
    fun today() = java.time.LocalDate.now().toString()
    fun todayReport(call: Call): JsonObject? = reports.first { it.int("user_id") == call.session!!.userId && it.str("report_date") == today() }
    fun todayDraft(call: Call): JsonObject = (todayReport(call) ?: reports.insert(JsonObject().apply {
        addProperty("user_id", call.session!!.userId); addProperty("report_date", today()); addProperty("status", "draft")
    })).also { if (it.str("status") == "submitted") throw ApiError(400, "今日日报已提交，不可修改") }
    // Today's report with its parts; a report not yet written lists the caller's consultants as key customers with zero
    // counts. month_accum sums the caller's other reports of this month.
    fun myToday(call: Call): JsonObject = JsonObject().apply {
        val report = todayReport(call)
        val id = report?.int("id")
        addProperty("date", today())
        add("report", report)
        add("recordings", recordings.find { id != null && it.int("report_id") == id }.toJsonArray())
        val own = keyCustomers.find { id != null && it.int("report_id") == id }
        add("key_customers", own.ifEmpty {
            users.find { it.str("role") == "sales" && it.int("tenant_id") == call.user.int("tenant_id") }
                .map { JsonObject().apply { addProperty("sales_id", it.int("id")); addProperty("sales_name", it.str("real_name")) } }
        }.toJsonArray())
        add("comments", comments.find { id != null && it.int("report_id") == id }.toJsonArray())
        val month = reports.find { it.int("user_id") == call.session!!.userId && it.str("report_date")!!.startsWith(today().take(8)) && it.str("report_date") != today() }
        add("month_accum", JsonObject().apply {
            addProperty("measure_count", month.sumOf { it.int("today_measure_count") ?: 0 })
            addProperty("visit_count", month.sumOf { it.int("today_visit_count") ?: 0 })
            addProperty("sign_amount", month.sumOf { it.get("today_sign_amount")?.takeUnless { v -> v.isJsonNull }?.asDouble ?: 0.0 })
        })
    }

    get("manager-reports/my/today") { call -> myToday(call) }

    // Saves the draft: figures and free text, the comment on each recording, the key customers (replaced).
    put("manager-reports/my") { call ->
        val body = call.jsonObject()
        val report = todayDraft(call)
        val id = report.int("id")!!
        reports.update(id, JsonObject().apply {
            for (key in listOf("free_text", "today_measure_count", "today_visit_count", "today_sign_amount")) body.get(key)?.let { add(key, it) }
        })
        body.getAsJsonArray("recordings")?.map { it.asJsonObject }?.forEach { item ->
            val row = recordings.get(item.int("id")!!)?.takeIf { it.int("report_id") == id } ?: return@forEach
            recordings.update(row.int("id")!!, JsonObject().apply {
                for (key in listOf("problem", "solution", "resolve_by")) item.get(key)?.let { add(key, it) }
                item.get("problem_categories")?.let { add("problem_categories", it) }
                addProperty("resolved", if (item.get("resolved")?.asBoolean == true) 1 else 0)
            })
        }
        body.getAsJsonArray("key_customers")?.let { list ->
            keyCustomers.find { it.int("report_id") == id }.forEach { keyCustomers.delete(it.int("id")!!) }
            list.forEach { keyCustomers.insert(it.asJsonObject.deepCopy().apply { addProperty("report_id", id) }) }
        }
        myToday(call)
    }

    post("manager-reports/my/submit") { call ->
        val report = todayReport(call) ?: throw ApiError(400, "请先填写今日日报")
        if (report.str("status") == "submitted") throw ApiError(400, "今日日报已提交")
        val submitted = reports.update(report.int("id")!!, JsonObject().apply { addProperty("status", "submitted"); addProperty("submitted_at", now()) })
        // A submitted report is pushed to the company's admins.
        users.find { it.str("role") == "admin" && it.int("tenant_id") == call.user.int("tenant_id") }.forEach { admin ->
            notify(admin.int("id")!!, "manager_report", "经理日报", "${call.user.str("real_name")} 提交了 ${report.str("report_date")} 的日报", report.int("id")!!)
        }
        submitted
    }

    // A call recording (by its follow-up) joins today's draft with the manager's comment on it.
    post("manager-reports/my/recordings") { call ->
        val body = call.jsonObject()
        val id = todayDraft(call).int("id")!!
        val followUp = body.int("follow_up_id") ?: throw ApiError(400, "参数错误：follow_up_id")
        if (recordings.first { it.int("report_id") == id && it.int("follow_up_id") == followUp } != null) throw ApiError(400, "该录音已在日报中")
        recordings.insert(JsonObject().apply {
            addProperty("report_id", id); addProperty("follow_up_id", followUp); addProperty("sales_id", 0)
            body.get("problem_categories")?.let { add("problem_categories", it) }
            for (key in listOf("problem", "solution", "resolve_by")) body.get(key)?.let { add(key, it) }
            addProperty("resolved", 0)
        })
    }

    delete("manager-reports/my/recordings/{itemId}") { call ->
        val id = todayDraft(call).int("id")
        val row = recordings.get(call.intParam("itemId"))?.takeIf { it.int("report_id") == id } ?: throw ApiError(404, "录音不存在")
        recordings.delete(row.int("id")!!)
        null
    }

    // Only the comment's author deletes it.
    delete("manager-reports/comments/{cid}") { call ->
        val comment = comments.get(call.intParam("cid")) ?: throw ApiError(404, "评论不存在")
        if (comment.int("user_id") != call.session!!.userId) throw ApiError(403, "只能删除自己的评论")
        comments.delete(comment.int("id")!!)
        null
    }
}

/**
 * One day's figure of a report in detail (GET manager-reports/{id}/biz-detail?type=): "measure" lists the company's measure tasks
 * scheduled that day, "sign" its orders made that day (not cancelled) with their contract amounts; the stand-in keeps no store
 * visits, so "visit" lists none.
 */
fun Router.managerReportDrillRoutes(reports: Table, orders: Table, measureTasks: Table, users: Table) {
    get("manager-reports/{id}/biz-detail") { call ->
        val report = reports.get(call.intParam("id"))?.takeIf { r -> users.get(r.int("user_id")!!)?.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(404, "日报不存在")
        val date = report.str("report_date")!!
        val tenant = call.user.int("tenant_id")
        val type = call.query("type") ?: throw ApiError(400, "参数错误：type")
        fun item(id: Int?, title: String?, subtitle: String?, status: String?, amount: Double?, time: String?) = JsonObject().apply {
            addProperty("id", id); addProperty("title", title); addProperty("subtitle", subtitle); addProperty("status", status)
            addProperty("amount", amount); addProperty("time", time)
        }
        val items = when (type) {
            "measure" -> measureTasks.find { it.int("tenant_id") == tenant && it.str("scheduled_time")?.startsWith(date) == true }
                .map { item(it.int("id"), it.str("customer_name"), it.str("address"), it.str("status"), null, it.str("scheduled_time")) }
            "sign" -> orders.find { o -> o.str("created_at")?.startsWith(date) == true && o.str("order_status") != "已取消" && users.get(o.int("sales_id") ?: 0)?.int("tenant_id") == tenant }
                .map { item(it.int("id"), it.str("customer_name"), users.get(it.int("sales_id")!!)?.str("real_name"), it.str("order_status"), it.get("contract_amount")?.takeUnless { v -> v.isJsonNull }?.asDouble, it.str("created_at")) }
            "visit" -> emptyList()
            else -> throw ApiError(400, "参数错误：type")
        }
        JsonObject().apply {
            addProperty("type", type); addProperty("date", date); addProperty("count", items.size)
            if (type == "sign") addProperty("sum_amount", items.sumOf { it.get("amount")?.takeUnless { v -> v.isJsonNull }?.asDouble ?: 0.0 })
            add("items", items.toJsonArray())
        }
    }
}
