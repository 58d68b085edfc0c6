// Stand-in for the app's backend (the real server can't be had): the sales daily report of today (DailyReportApi my/today, my).
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * One report a user and day: {user_id, user_name, report_date, the seven counts, feedback, tomorrow_plan}.
 * my/today pre-fills new leads (customers the user created today) and on-site measures (measure tasks the user created today).
 */
fun Router.dailyReportRoutes(reports: Table, comments: Table, customers: Table, measureTasks: Table) {
    val counts = listOf("new_leads", "revisit_count", "high_intent_count", "store_reception", "onsite_measure", "deal_in_3d", "deal_in_7d")

    fun mine(call: Call, date: String) = reports.first { it.int("user_id") == call.user.int("id") && it.str("report_date") == date }

    get("daily-reports/my/today") { call ->
        val today = LocalDate.now().toString()
        val uid = call.user.int("id")
        val report = mine(call, today)
        JsonObject().apply {
            addProperty("date", today)
            add("report", report)
            add("prefill", JsonObject().apply {
                addProperty("new_leads", customers.find { it.int("owner_id") == uid && it.str("created_at").orEmpty().startsWith(today) }.size)
                addProperty("revisit_count", 0)
                addProperty("onsite_measure", measureTasks.find { it.int("created_by") == uid && it.str("created_at").orEmpty().startsWith(today) }.size)
            })
            add("comments", comments.find { report != null && it.int("report_id") == report.int("id") }.toJsonArray())
        }
    }

    put("daily-reports/my") { call ->
        val body = call.jsonObject()
        val date = body.str("report_date") ?: LocalDate.now().toString()
        val fields = JsonObject().apply {
            for (key in counts) addProperty(key, (body.int(key) ?: 0).coerceAtLeast(0))
            addProperty("feedback", body.str("feedback"))
            addProperty("tomorrow_plan", body.str("tomorrow_plan"))
        }
        val existing = mine(call, date)
        if (existing != null) reports.update(existing.int("id")!!, fields)
        else reports.insert(fields.apply {
            addProperty("user_id", call.user.int("id"))
            addProperty("user_name", call.user.str("real_name"))
            addProperty("tenant_id", call.user.int("tenant_id"))
            addProperty("report_date", date)
        })
    }
}
