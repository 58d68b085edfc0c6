// Stand-in for the app's backend (the real server can't be had): the worker's install task endpoints (InstallApi: detail, work-order sheet, start, feedback note, photos with their note, delete and restore, acceptance checks, unfinished items, completion, unfinished submission) and the dispatch to the worker.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The tenant's worker, to whom its install tasks and after-sale tickets are dispatched (null: the tenant has none). */
fun tenantWorker(users: Table, tenantId: Int?): JsonObject? = users.first { it.str("role") == "worker" && it.int("tenant_id") == tenantId }

/**
 * The order's install task, dispatched to its tenant's worker (已派工) and booked for now, with the order's customer;
 * it waits for dispatch (待派工) while the tenant has no worker.
 */
fun dispatchInstall(installs: Table, users: Table, order: JsonObject): JsonObject {
    val worker = tenantWorker(users, order.int("tenant_id"))
    return installs.insert(JsonObject().apply {
        listOf("tenant_id", "customer_name", "customer_phone", "community", "address", "sales_name").forEach { key -> order.get(key)?.let { add(key, it) } }
        addProperty("order_id", order.int("id")); addProperty("worker_id", worker?.int("id"))
        addProperty("status", if (worker == null) "待派工" else "已派工"); addProperty("scheduled_time", now())
    })
}

/**
 * An install task (table install_tasks) is dispatched to a worker (worker_id). He starts it (安装中)
 * and records it phase by phase: photos per phase (feedback_photos {stage, url}) and a note per
 * phase (feedback_notes). A phase is done once it has required_photos photos (1 unless set).
 */
fun Router.installRoutes(installs: Table, users: Table, orders: Table) {
    val phases = listOf("pre", "doing", "post")
    val phaseTitles = mapOf("pre" to "安装前", "doing" to "安装中", "post" to "安装后")
    // The acceptance checks the worker confirms one by one before completion (all four: 四项全勾才能提交完工).
    val acceptChecks = linkedMapOf("frame" to "窗框牢固、横平竖直", "glass" to "玻璃无破损无划痕", "hardware" to "五金开关顺畅", "clean" to "打胶均匀、现场已清洁")

    fun task(call: Call): JsonObject {
        val row = installs.get(call.intParam("id"))
        if (row == null || (call.user.str("role") == "worker" && row.int("worker_id") != call.user.int("id"))) throw ApiError(404, "任务不存在")
        return row
    }

    fun set(row: JsonObject, vararg fields: Pair<String, Any?>): JsonObject =
        installs.update(row.int("id")!!, gson.toJsonTree(mapOf(*fields)).asJsonObject)!!

    fun JsonObject.pick(vararg keys: String) = JsonObject().also { out ->
        keys.forEach { key -> get(key)?.let { out.add(key, it) } }
    }

    // The task with its install notes, the order's and the measure's remarks and site conditions the row carries.
    get("install/{id}") { call ->
        task(call).apply {
            add("install_notes", pick("address", "latitude", "longitude", "measure_remark", "order_remark", "config_remark", "install_note",
                "house_status", "floor_film", "old_window", "crane", "green_film", "white_glue", "elevator", "elevator_dims", "elevator_photos", "series", "glass", "drainage"))
        }
    }

    // The work-order sheet: task state, the customer, the install details, the product, room and hole data the row
    // carries, and the construction record's progress by phase.
    get("install/{id}/sheet") { call ->
        val row = task(call)
        val photos = row.getAsJsonArray("feedback_photos")?.map { it.asJsonObject }.orEmpty()
        val notes = row.getAsJsonObject("feedback_notes") ?: JsonObject()
        val required = row.int("required_photos") ?: 1
        val progress = phases.associateWith { p -> photos.count { it.str("stage") == p && it.str("deleted_at") == null } }
        val workerName = row.int("worker_id")?.let { users.get(it)?.str("real_name") }
        JsonObject().apply {
            add("task", row.pick("id", "status", "accept_checks", "scheduled_time", "actual_start_time", "reject_reason", "rejected_at", "reject_count"))
            add("customer", JsonObject().apply {
                addProperty("name", row.str("customer_name")); addProperty("phone", row.str("customer_phone"))
                addProperty("community", row.str("community")); addProperty("address", row.str("address"))
            })
            add("install", row.pick(
                "scheduled_time", "actual_start_time", "demolish_worker_name", "old_window", "floor_film", "protect_after",
                "property_procedure", "upstairs_method", "unload_position", "install_note", "house_status", "need_balance", "balance_due"
            ).apply { addProperty("worker_name", workerName) })
            listOf("sales_name", "area", "products", "env", "remarks", "drawings", "rooms", "unfinished_items").forEach { key -> row.get(key)?.let { add(key, it) } }
            add("ungrouped_holes", row.get("holes") ?: JsonArray())
            add("feedback", JsonObject().apply {
                // One group per phase, its one item holding the phase's photos (ids by position in the task's list).
                add("groups", phases.map { p ->
                    JsonObject().apply {
                        addProperty("key", p); addProperty("title", phaseTitles.getValue(p)); addProperty("phase", p)
                        add("items", JsonArray().apply { add(JsonObject().apply {
                            addProperty("key", p); addProperty("title", "现场照片"); addProperty("uploaded", progress.getValue(p))
                            add("photos", photos.withIndex().filter { it.value.str("stage") == p && it.value.str("deleted_at") == null }.map { (i, photo) ->
                                JsonObject().apply { addProperty("id", i + 1); addProperty("url", photo.str("url")); addProperty("note", photo.str("note")) } as com.google.gson.JsonElement
                            }.toJsonArray())
                        }) })
                    } as com.google.gson.JsonElement
                }.toJsonArray())
                val missing = phases.filter { progress.getValue(it) < required }
                addProperty("missing_count", missing.size)
                add("missing", missing.map { com.google.gson.JsonPrimitive(it) as com.google.gson.JsonElement }.toJsonArray())
                add("phase_progress", JsonObject().apply {
                    progress.forEach { (p, n) -> add(p, JsonObject().apply { addProperty("done", n); addProperty("total", required) }) }
                })
                addProperty("complete_note", notes.str("_note"))
                val confirmed = row.getAsJsonArray("accept_checks")?.map { it.asString }.orEmpty()
                add("accept_checks", acceptChecks.map { (key, title) ->
                    JsonObject().apply { addProperty("key", key); addProperty("title", title); addProperty("confirmed", key in confirmed) } as com.google.gson.JsonElement
                }.toJsonArray())
            })
        }
    }

    // Starting moves a dispatched task (已派工, or 待安装 as the task list files it) to 进行中, as the work order shows it;
    // its order is being installed (安装中).
    put("install/{id}/start") { call ->
        val row = task(call)
        if (row.str("status") != "已派工" && row.str("status") != "待安装") throw ApiError(400, "当前状态不能开始安装")
        set(row, "status" to "进行中", "actual_start_time" to now()).also { row.int("order_id")?.let { moveStage(orders, it, "安装中") } }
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

    // The confirmed checks replace the stored ones (body {"checks": [key, ...]}).
    put("install/{id}/accept-checks") { call ->
        val keys = call.jsonObject().getAsJsonArray("checks")?.map { it.asString } ?: throw ApiError(400, "参数错误：checks")
        keys.firstOrNull { it !in acceptChecks }?.let { throw ApiError(400, "未知的验收项：$it") }
        set(task(call), "accept_checks" to keys.distinct())
        null
    }

    // An unfinished item the worker sends to the back office; it waits (待处理) for a reply.
    post("install/{id}/unfinished-items") { call ->
        val body = call.jsonObject()
        val row = task(call)
        val items = row.getAsJsonArray("unfinished_items") ?: JsonArray()
        items.add(JsonObject().apply {
            addProperty("id", items.size() + 1); addProperty("content", body.str("content")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "请填写事项"))
            add("media", body.get("media") ?: JsonArray()); addProperty("status", "待处理"); addProperty("created_at", now())
        })
        set(row, "unfinished_items" to items)
        null
    }

    // Completion (body {"note": ...}) moves a started task to 待验收 once all four checks are confirmed; unfinished items
    // and missing photos don't hold it (有未完工事项也能正常提交完工). Its order is installed and waits for the customer's
    // feedback (待反馈).
    fun complete(call: Call): Any? {
        val row = task(call)
        if (row.str("status") != "进行中") throw ApiError(400, "当前状态不能提交完工")
        val confirmed = row.getAsJsonArray("accept_checks")?.map { it.asString }.orEmpty()
        if (!confirmed.containsAll(acceptChecks.keys)) throw ApiError(400, "四项验收全部确认后才能提交完工")
        val notes = row.getAsJsonObject("feedback_notes") ?: JsonObject()
        call.jsonObject().str("note")?.let { notes.addProperty("_note", it) }
        set(row, "status" to "待验收", "feedback_notes" to notes, "completed_at" to now())
        row.int("order_id")?.let { moveStage(orders, it, "待反馈") }
        return null
    }

    post("install/{id}/submit-complete") { call -> complete(call) }

    put("install/{id}/complete") { call -> complete(call) }

    // A started install reported unfinished (reason, type, photos, the holes done) goes back to logistics (待派工).
    post("install/{id}/submit-unfinished") { call ->
        val body = call.jsonObject()
        val row = task(call)
        if (row.str("status") != "进行中") throw ApiError(400, "当前状态不能提交未完工")
        if (body.str("reason").isNullOrBlank()) throw ApiError(400, "请填写未完成原因")
        set(
            row, "status" to "待派工", "unfinished_count" to (row.int("unfinished_count") ?: 0) + 1, "unfinished_reason" to body.str("reason"),
            "unfinished_type" to body.str("type"), "unfinished_photos" to body.get("photo_urls"), "completed_hole_ids" to body.get("completed_hole_ids")
        )
        null
    }

    // A photo goes by its id, its position in the task's list as the sheet gives it. A deleted photo stays in the list,
    // marked deleted_at (the recycle bin, 最近删除), until it is restored.
    fun photo(call: Call, deleted: Boolean): Pair<JsonObject, JsonArray> {
        val row = task(call)
        val photos = row.getAsJsonArray("feedback_photos") ?: JsonArray()
        val photo = photos.elementAtOrNull(call.intParam("photoId") - 1)?.asJsonObject
        if (photo == null || (photo.str("deleted_at") != null) != deleted) throw ApiError(404, "照片不存在")
        return row to photos
    }

    delete("install/{id}/feedback-photos/{photoId}") { call ->
        val (row, photos) = photo(call, false)
        photos[call.intParam("photoId") - 1].asJsonObject.addProperty("deleted_at", now())
        set(row, "feedback_photos" to photos)
        null
    }

    get("install/{id}/feedback-photos/deleted") { call ->
        val photos = task(call).getAsJsonArray("feedback_photos")?.map { it.asJsonObject }.orEmpty()
        photos.withIndex().filter { it.value.str("deleted_at") != null }.map { (i, photo) ->
            photo.pick("stage", "url", "note", "deleted_at").apply { addProperty("id", i + 1) } as com.google.gson.JsonElement
        }.toJsonArray()
    }

    put("install/{id}/feedback-photos/{photoId}/note") { call ->
        val (row, photos) = photo(call, false)
        photos[call.intParam("photoId") - 1].asJsonObject.addProperty("note", call.jsonObject().str("note").orEmpty())
        set(row, "feedback_photos" to photos)
        null
    }

    post("install/{id}/feedback-photos/{photoId}/restore") { call ->
        val (row, photos) = photo(call, true)
        photos[call.intParam("photoId") - 1].asJsonObject.remove("deleted_at")
        set(row, "feedback_photos" to photos)
        null
    }
}
