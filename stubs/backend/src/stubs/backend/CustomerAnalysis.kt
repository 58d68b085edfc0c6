// Stand-in for the app's backend (the real server can't be had): the customer analysis of a period (dashboard/customer-analysis), computed from the customers table.
package stubs.backend

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * The customers created in the period (today, week, else month; a sales user's own, a manager's the tenant's or member_id's):
 * the KPIs (created, assigned to an owner, followed at least once, never followed after 7 days), intent levels (`intent_level`) and sources (`source`);
 * the stage detail over all the customers in view (by `stage`: customers, created in the period, follow-ups);
 * for each tag group of [groups], its tags' counts among the created customers (a level group's by `intent_level`, a source group's by `source`):
 * the page shows the group that its tag group chip selects (SwitchAction kind 7), with no reload.
 */
fun Router.customerAnalysisRoutes(customers: Table, groups: Table, tags: Table) {
    get("dashboard/customer-analysis") { call ->
        val today = LocalDate.now()
        val start = when (call.query("period")) {
            "today" -> today
            "week" -> today.with(DayOfWeek.MONDAY)
            else -> today.withDayOfMonth(1)
        }.toString()
        val end = today.toString()
        val owner = if (call.user.str("role") == "sales") call.user.int("id") else call.query("member_id")?.toIntOrNull()
        val mine = customers.find { it.int("tenant_id") == call.user.int("tenant_id") && (owner == null || it.int("owner_id") == owner) }
        val created = mine.filter { it.str("created_at").orEmpty().take(10).let { d -> d >= start && d <= end } }
        val weekAgo = today.minusDays(7).toString()
        fun counts(key: String, name: String) = created.mapNotNull { it.str(key) }.groupingBy { it }.eachCount()
            .entries.sortedByDescending { it.value }.map { (value, count) -> JsonObject().apply { addProperty(name, value); addProperty("count", count) } }
        JsonObject().apply {
            add("kpi", JsonObject().apply {
                addProperty("created", created.size)
                addProperty("assigned", created.count { it.int("owner_id") != null })
                addProperty("followed", created.count { (it.int("follow_count") ?: 0) > 0 })
                addProperty("overdue", mine.count { (it.int("follow_count") ?: 0) == 0 && it.str("created_at").orEmpty().take(10) < weekAgo })
            })
            add("intentLevels", counts("intent_level", "level").toJsonArray())
            add("sourceDistribution", counts("source", "source").toJsonArray())
            add("stageDetail", mine.filter { it.str("stage") != null }.groupBy { it.str("stage")!! }.map { (stage, rows) ->
                JsonObject().apply {
                    addProperty("name", stage); addProperty("customers", rows.size); addProperty("added", rows.count { it in created })
                    addProperty("follows", rows.sumOf { it.int("follow_count") ?: 0 })
                }
            }.toJsonArray())
            add("tagAnalysis", groups.find { it.int("tenant_id") == call.user.int("tenant_id") }.map { group -> JsonObject().apply {
                val field = if (group.str("type") == "source") "source" else "intent_level"
                addProperty("groupId", group.int("id")); addProperty("group", group.str("name"))
                addProperty("total", created.count { it.str(field) != null })
                add("tags", tags.find { it.int("group_id") == group.int("id") }.map { tag ->
                    JsonObject().apply {
                        addProperty("id", tag.int("id")); addProperty("name", tag.str("name"))
                        addProperty("count", created.count { it.str(field) == tag.str("name") })
                    }
                }.toJsonArray())
            } }.toJsonArray())
            add("period", JsonObject().apply { addProperty("start", start); addProperty("end", end) })
        }
    }
}
