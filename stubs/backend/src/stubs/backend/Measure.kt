// Stand-in for the app's backend (the real server can't be had): the measure-task list, the surveyor's stats and pending order sheets (MeasureApi, DashboardApi).
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

/** Measure tasks as MeasureTaskDto reads them; a surveyor sees the tasks assigned to them, and is told of each one handed to them. */
fun Router.measureRoutes(tasks: Table, users: Table, customers: Table, notify: Notify) {
    fun isSurveyor(call: Call) = call.user.str("role") in setOf("surveyor", "measure_appraiser")

    fun visible(call: Call) = tasks.find { it.int("tenant_id") == call.user.int("tenant_id") }
        .filter { !isSurveyor(call) || it.int("surveyor_id") == call.session!!.userId }

    get("measure-tasks") { call ->
        val status = call.query("status")
        val surveyorId = call.query("surveyor_id")?.toIntOrNull()
        val type = call.query("type")
        val keyword = call.query("keyword")
        val memberId = call.query("member_id")?.toIntOrNull()
        val rows = visible(call).filter { task ->
            (status == null || task.str("status") == status) &&
                (surveyorId == null || task.int("surveyor_id") == surveyorId) &&
                (type == null || task.str("type") == type) &&
                (keyword == null || listOf("customer_name", "customer_phone", "address").any { task.str(it)?.contains(keyword) == true }) &&
                when (call.query("scope")) {
                    "own" -> task.int("created_by") == call.session!!.userId
                    "member" -> memberId == null || task.int("created_by") == memberId
                    else -> true
                }
        }.reversed()
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 50))
    }

    post("measure-tasks") { call ->
        val body = call.jsonObject()
        fillMeasureCustomer(call, customers, body)
        body.addProperty("tenant_id", call.user.int("tenant_id"))
        body.addProperty("created_by", call.session!!.userId)
        body.addProperty("status", "待量房")
        if (!body.has("type")) body.addProperty("type", "初测")
        body.int("surveyor_id")?.let { id -> body.addProperty("surveyor_name", users.get(id)?.str("real_name")) }
        val task = tasks.insert(body)
        // 转交量房师: the surveyor's message opens the task.
        task.int("surveyor_id")?.let { id ->
            notify(id, "measure_transfer", "量房任务", "${call.user.str("real_name")}转交给您客户${task.str("customer_name")}的量房任务", task.int("id"), "measure_task")
        }
        task
    }

    // Completed tasks that no order came from yet; a sheet the sales side sent back reads "returned".
    get("measure-tasks/pending-order-sheets") { call ->
        visible(call).filter { it.str("status") == "已完成" && it.int("order_id") == null }.map { task ->
            JsonObject().apply {
                addProperty("task_id", task.int("id"))
                add("order_id", null)
                for (key in listOf("customer_name", "customer_phone", "address", "surveyor_name", "return_reason")) addProperty(key, task.str(key))
                addProperty("reason", if (task.str("order_sheet_status") == "returned") "returned" else null)
            }
        }.toJsonArray()
    }

    get("dashboard/surveyor-stats") { call ->
        val mine = visible(call).filter { it.int("surveyor_id") == call.session!!.userId }
        val today = LocalDate.now().toString()
        val month = today.substring(0, 7)
        JsonObject().apply {
            addProperty("pending", mine.count { it.str("status") == "待量房" || it.str("status") == "待复尺" })
            addProperty("pendingReview", mine.count { it.str("status") == "待审核" })
            addProperty("monthCompleted", mine.count { it.str("status") == "已完成" && it.str("updated_at")?.startsWith(month) == true })
            addProperty("exception", mine.count { it.str("status") == "异常" })
            addProperty("todayTasks", mine.count { it.str("scheduled_time")?.startsWith(today) == true })
        }
    }
}
