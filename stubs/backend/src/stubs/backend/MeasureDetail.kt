// Stand-in for the app's backend (the real server can't be had): one measure task with its rooms, holes and photos (MeasureApi).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** GET measure-tasks/{id} with its rooms, holes and photos; rooms, holes and photos are added, changed and removed under it. */
fun Router.measureDetailRoutes(tasks: Table, rooms: Table, holes: Table, photos: Table, examples: Table) {
    fun task(call: Call): JsonObject {
        val row = tasks.get(call.intParam("id"))
        if (row == null || row.int("tenant_id") != call.user.int("tenant_id")) throw ApiError(404, "量尺任务不存在")
        return row
    }

    fun children(table: Table, taskId: Int) = table.find { it.int("task_id") == taskId }.toJsonArray()

    /** Inserts each object of the body's list under the task. */
    fun addAll(call: Call, table: Table): JsonArray {
        val taskId = task(call).int("id")!!
        val list = call.json() as? JsonArray ?: throw ApiError(400, "请求格式错误")
        return list.map { item -> table.insert((item as JsonObject).deepCopy().apply { addProperty("task_id", taskId) }) }.toJsonArray()
    }

    fun child(call: Call, table: Table, param: String, missing: String): JsonObject {
        val taskId = task(call).int("id")
        val row = table.get(call.intParam(param))
        if (row == null || row.int("task_id") != taskId) throw ApiError(404, missing)
        return row
    }

    get("measure-tasks/{id}") { call ->
        val row = task(call)
        val id = row.int("id")!!
        row.apply {
            add("rooms", children(rooms, id))
            add("holes", children(holes, id))
            add("photos", children(photos, id))
        }
    }

    /** The tenant's example pictures (the hole photo's, the elevator door's and car's diagrams), set on the PC side; none: all null. */
    get("measure-tasks/example-photo") { call ->
        examples.find { it.int("tenant_id") == call.user.int("tenant_id") }.lastOrNull() ?: JsonObject()
    }

    /** A status change (开始量房, 异常 with its reason). */
    put("measure-tasks/{id}/status") { call ->
        val body = call.jsonObject()
        val status = body.str("status") ?: throw ApiError(400, "请选择状态")
        tasks.update(task(call).int("id")!!, JsonObject().apply {
            addProperty("status", status)
            if (body.has("exception_reason")) add("exception_reason", body.get("exception_reason"))
            if (status == "进行中") addProperty("actual_start_time", now())
        })
    }

    /** Arrival: the coordinates and address; the time is recorded unless mark_located is false (a position entered ahead). */
    put("measure-tasks/{id}/location") { call ->
        val body = call.jsonObject()
        tasks.update(task(call).int("id")!!, JsonObject().apply {
            for (key in listOf("latitude", "longitude", "address", "detail_address")) if (body.has(key)) add(key, body.get(key))
            if (body.get("mark_located")?.takeUnless { it.isJsonNull }?.asBoolean != false) addProperty("located_at", now())
        })
    }

    /** The result fields: 户型 (layout), 特殊需求 (result_remark), area; those sent are set. */
    put("measure-tasks/{id}/result") { call ->
        val body = call.jsonObject()
        tasks.update(task(call).int("id")!!, JsonObject().apply {
            for (key in listOf("layout", "result_remark", "area")) if (body.has(key)) add(key, body.get(key))
        })
    }

    /** The order sheet (安装事项, 电梯资料): the app sends the whole sheet, merged over the one it loaded. */
    put("measure-tasks/{id}/order-sheet") { call ->
        tasks.update(task(call).int("id")!!, JsonObject().apply { add("order_sheet", call.jsonObject()) })
    }

    /** 退回 on the order page: the sheet goes back to the surveyor with the reason, which the task page shows from its order sheet. */
    put("measure-tasks/{id}/order-sheet/sales-return") { call ->
        val row = task(call)
        val reason = call.jsonObject().str("reason")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "请填写退回原因")
        val sheet = (row.get("order_sheet") as? JsonObject ?: JsonObject()).apply { addProperty("returned", true); addProperty("return_reason", reason) }
        tasks.update(row.int("id")!!, JsonObject().apply {
            add("order_sheet", sheet); addProperty("order_sheet_status", "returned"); addProperty("return_reason", reason)
        })
    }

    /** The surveyor hands in the result: only a task being measured can be submitted; it is then complete. */
    post("measure-tasks/{id}/submit") { call ->
        val row = task(call)
        if (row.str("status") != "进行中") throw ApiError(400, "任务不在量房中，不能提交")
        tasks.update(row.int("id")!!, JsonObject().apply { addProperty("status", "已完成") })
        mapOf("message" to "ok")
    }

    /** The customer's newest measure task of the caller's tenant (null: none). */
    get("measure-tasks/latest-by-customer/{customerId}") { call ->
        tasks.find { it.int("tenant_id") == call.user.int("tenant_id") && it.int("customer_id") == call.intParam("customerId") }.maxByOrNull { it.int("id")!! }
    }

    /** 删除任务: the task leaves every list (moved to the recycle bin). */
    delete("measure-tasks/{id}") { call ->
        tasks.delete(task(call).int("id")!!)
        mapOf("message" to "ok")
    }

    /** 撤销量房师指派: the task no longer has a surveyor. */
    post("measure-tasks/{id}/cancel-transfer") { call ->
        tasks.update(task(call).int("id")!!, JsonObject().apply { add("surveyor_id", null); add("surveyor_name", null) })
        mapOf("message" to "ok")
    }

    post("measure-tasks/{id}/rooms") { call ->
        rooms.insert(call.jsonObject().apply { addProperty("task_id", task(call).int("id")) })
    }

    put("measure-tasks/{id}/rooms/{roomId}") { call ->
        val room = child(call, rooms, "roomId", "房间不存在")
        rooms.update(room.int("id")!!, call.jsonObject())
    }

    post("measure-tasks/{id}/holes") { call -> addAll(call, holes) }

    put("measure-tasks/{id}/holes/{holeId}") { call ->
        val hole = child(call, holes, "holeId", "洞口不存在")
        holes.update(hole.int("id")!!, call.jsonObject())
    }

    delete("measure-tasks/{id}/holes/{holeId}") { call ->
        holes.delete(child(call, holes, "holeId", "洞口不存在").int("id")!!)
        mapOf("message" to "ok")
    }

    post("measure-tasks/{id}/photos") { call -> addAll(call, photos) }

    /** 其他照片's 备注 (or a hole's number, which moves the photo onto that hole). */
    put("measure-tasks/{id}/photos/{photoId}/annotation") { call ->
        val photo = child(call, photos, "photoId", "照片不存在")
        photos.update(photo.int("id")!!, JsonObject().apply { addProperty("annotation", call.jsonObject().str("annotation")) })
    }

    delete("measure-tasks/{id}/photos/{photoId}") { call ->
        photos.delete(child(call, photos, "photoId", "照片不存在").int("id")!!)
        mapOf("message" to "ok")
    }
}
