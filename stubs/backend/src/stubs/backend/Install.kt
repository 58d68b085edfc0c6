// Stand-in for the app's backend (the real server can't be had): the worker's install task endpoints (InstallApi: sheet, start, feedback note and photos).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * An install task (table install_tasks) is dispatched to a worker (worker_id). He starts it (安装中)
 * and records it phase by phase: photos per phase (feedback_photos {stage, url}) and a note per
 * phase (feedback_notes). A phase is done once it has required_photos photos (1 unless set).
 */
fun Router.installRoutes(installs: Table) {
    val phases = listOf("pre", "doing", "post")

    fun task(call: Call): JsonObject {
        val row = installs.get(call.intParam("id"))
        if (row == null || (call.user.str("role") == "worker" && row.int("worker_id") != call.user.int("id"))) throw ApiError(404, "任务不存在")
        return row
    }

    fun set(row: JsonObject, vararg fields: Pair<String, Any?>): JsonObject =
        installs.update(row.int("id")!!, gson.toJsonTree(mapOf(*fields)).asJsonObject)!!

    get("install/{id}/sheet") { call ->
        val row = task(call)
        val photos = row.getAsJsonArray("feedback_photos")?.map { it.asJsonObject }.orEmpty()
        val notes = row.getAsJsonObject("feedback_notes") ?: JsonObject()
        val required = row.int("required_photos") ?: 1
        val progress = phases.associateWith { p -> photos.count { it.str("stage") == p } }
        JsonObject().apply {
            add("task", JsonObject().apply {
                addProperty("id", row.int("id"))
                for (k in listOf("status", "scheduled_time", "actual_start_time")) addProperty(k, row.str(k))
            })
            add("customer", JsonObject().apply {
                addProperty("name", row.str("customer_name")); addProperty("phone", row.str("customer_phone"))
                addProperty("community", row.str("community")); addProperty("address", row.str("address"))
            })
            add("feedback", JsonObject().apply {
                add("groups", JsonArray())
                val missing = phases.filter { progress.getValue(it) < required }
                addProperty("missing_count", missing.size)
                add("missing", missing.map { com.google.gson.JsonPrimitive(it) as com.google.gson.JsonElement }.toJsonArray())
                add("phase_progress", JsonObject().apply {
                    progress.forEach { (p, n) -> add(p, JsonObject().apply { addProperty("done", n); addProperty("total", required) }) }
                })
                addProperty("complete_note", notes.str("_note"))
            })
        }
    }

    put("install/{id}/start") { call ->
        val row = task(call)
        if (row.str("status") != "待安装") throw ApiError(400, "当前状态不能开始安装")
        set(row, "status" to "安装中", "actual_start_time" to now())
    }

    put("install/{id}/feedback-note") { call ->
        val body = call.jsonObject()
        val row = task(call)
        val notes = row.getAsJsonObject("feedback_notes") ?: JsonObject()
        notes.addProperty(body.str("stage") ?: throw ApiError(400, "参数错误：stage"), body.str("note").orEmpty())
        set(row, "feedback_notes" to notes)
        null
    }

    post("install/{id}/feedback-photos") { call ->
        val row = task(call)
        val photos = row.getAsJsonArray("feedback_photos") ?: JsonArray()
        call.json().asJsonArray.forEach { photos.add(it) }
        set(row, "feedback_photos" to photos)
        null
    }
}
