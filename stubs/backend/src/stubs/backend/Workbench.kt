// Stand-in for the app's backend (the real server can't be had): the sales workbench's to-dos, the follow-up reminders (CustomerApi) and the order sheets waiting for the sales confirmation, confirmed or returned (MeasureApi).
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

fun Router.workbenchRoutes(customers: Table, followUps: Table, tasks: Table) {
    // The caller's own customers whose next follow-up falls today (type=today) or before today (type=overdue).
    get("customers/follow-up-reminders") { call ->
        val today = LocalDate.now().toString()
        val type = call.query("type") ?: throw ApiError(400, "参数错误：type")
        customers.find { customer ->
            val day = customer.str("next_follow_at")?.take(10)
            customer.int("owner_id") == call.user.int("id") && day != null && if (type == "overdue") day < today else day == today
        }.sortedBy { it.str("next_follow_at") }.map { customer ->
            JsonObject().apply {
                for (key in listOf("id", "name", "phone", "next_follow_at")) add(key, customer.get(key))
                addProperty("last_follow_content", followUps.find { it.int("customer_id") == customer.int("id") }.lastOrNull()?.str("content"))
            }
        }.toJsonArray()
    }

    // Tasks whose order sheet made an order that neither went on to the finance audit nor came back: a salesperson sees the tasks he created.
    fun pending(call: Call, task: JsonObject) =
        task.int("tenant_id") == call.user.int("tenant_id") && task.int("order_id") != null && task.str("finance_audit_status") == null &&
            task.str("order_sheet_status") != "returned" && (call.user.str("role") != "sales" || task.int("created_by") == call.user.int("id"))

    get("measure-tasks/pending-sales-confirm") { call ->
        tasks.find { task -> pending(call, task) }.map { task ->
            JsonObject().apply {
                addProperty("order_id", task.int("order_id")); addProperty("task_id", task.int("id"))
                addProperty("customer_name", task.str("customer_name")); addProperty("confirmed_at", task.str("confirmed_at"))
            }
        }.toJsonArray()
    }

    fun pendingTask(call: Call): Int = tasks.get(call.intParam("id"))?.takeIf { pending(call, it) }?.int("id") ?: throw ApiError(404, "没有待确认的下单单")

    // The salesperson confirms the sheet: it goes on to the finance audit (measure-tasks/order-sheet-audits).
    put("measure-tasks/{id}/order-sheet/sales-confirm") { call ->
        tasks.update(pendingTask(call), JsonObject().apply { addProperty("finance_audit_status", "pending"); addProperty("confirmed_at", now()) })
    }

    // Or returns it to the surveyor: measure-tasks/{id}/order-sheet/sales-return (MeasureDetail.kt).
}
