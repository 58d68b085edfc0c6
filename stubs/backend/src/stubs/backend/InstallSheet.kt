// Stand-in for the app's backend (the real server can't be had): the installer's work-order sheet (GET install/{id}/sheet) and its start (PUT install/{id}/start).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The sheet is built from the install task's row: task state, the customer, the install details
 * and whatever product, room and hole data the row carries. A worker sees only his own tasks.
 * Starting moves a dispatched task (已派工, or 待安装 as the task list files it) to 进行中.
 */
fun Router.installSheetRoutes(installs: Table, users: Table) {
    fun task(call: Call): JsonObject {
        val row = installs.get(call.intParam("id"))
        if (row == null || (call.user.str("role") == "worker" && row.int("worker_id") != call.user.int("id"))) {
            throw ApiError(404, "安装任务不存在")
        }
        return row
    }

    fun JsonObject.pick(vararg keys: String) = JsonObject().also { out ->
        keys.forEach { key -> get(key)?.let { out.add(key, it) } }
    }

    get("install/{id}/sheet") { call ->
        val row = task(call)
        val workerName = row.int("worker_id")?.let { users.get(it)?.str("real_name") }
        JsonObject().apply {
            add("task", row.pick("id", "status", "scheduled_time", "actual_start_time", "reject_reason", "rejected_at", "reject_count"))
            add("customer", JsonObject().apply {
                addProperty("name", row.str("customer_name"))
                addProperty("phone", row.str("customer_phone"))
                addProperty("community", row.str("community"))
                addProperty("address", row.str("address"))
            })
            add("install", row.pick(
                "scheduled_time", "actual_start_time", "demolish_worker_name", "old_window", "floor_film", "protect_after",
                "property_procedure", "upstairs_method", "unload_position", "install_note", "house_status", "need_balance", "balance_due"
            ).apply { addProperty("worker_name", workerName) })
            listOf("sales_name", "area", "products", "env", "remarks", "drawings", "rooms", "feedback").forEach { key ->
                row.get(key)?.let { add(key, it) }
            }
            add("ungrouped_holes", row.get("holes") ?: JsonArray())
        } as JsonElement
    }

    put("install/{id}/start") { call ->
        val row = task(call)
        if (row.str("status") != "已派工" && row.str("status") != "待安装") throw ApiError(400, "当前状态不能开始安装")
        installs.update(row.int("id")!!, JsonObject().apply {
            addProperty("status", "进行中")
            addProperty("actual_start_time", now())
        })!!
    }
}
