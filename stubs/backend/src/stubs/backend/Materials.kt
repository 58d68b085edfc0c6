// Stand-in for the app's backend (the real server can't be had): the installers' material registrations (MaterialUsageApi)
// and a task's exception reports (TaskExceptionApi: reported, and listed by task).
package stubs.backend

import com.google.gson.JsonObject

/**
 * The stock (table materials, three items to start with) is searched by name; each option carries how often the worker
 * registered it (freq). A registration stores one row per item for its task (biz_type, biz_id), waiting for logistics
 * (待确认), and takes the quantity off a tracked stock.
 */
fun Router.materialRoutes(materials: Table, usages: Table, exceptions: Table) {
    if (materials.all().isEmpty()) listOf("发泡胶" to "支", "密封胶" to "支", "膨胀螺丝" to "个").forEach { (name, unit) ->
        materials.insert(JsonObject().apply {
            addProperty("name", name); addProperty("unit", unit); addProperty("track_stock", 1); addProperty("stock_qty", 100.0)
        })
    }

    get("material-usage/material-options") { call ->
        val keyword = call.query("keyword")
        val used = usages.find { it.int("reporter_id") == call.user.int("id") }.groupingBy { it.int("material_id") }.eachCount()
        materials.find { keyword == null || it.str("name")?.contains(keyword) == true }
            .map { it.apply { addProperty("freq", used[it.int("id")] ?: 0) } }.toJsonArray()
    }

    get("material-usage") { call ->
        val rows = usages.find { it.str("biz_type") == call.query("biz_type") && it.int("biz_id") == call.query("biz_id")?.toIntOrNull() }
        page(rows.reversed(), call.intQuery("page", 1), call.intQuery("pageSize", 100))
    }

    post("material-usage") { call ->
        val body = call.jsonObject()
        val items = body.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
        if (items.isEmpty()) throw ApiError(400, "请选择材料")
        items.map { item ->
            val material = item.int("material_id")?.let { materials.get(it) } ?: throw ApiError(400, "材料不存在")
            val quantity = item.get("quantity")?.asDouble ?: 0.0
            if (quantity <= 0.0) throw ApiError(400, "数量须大于 0")
            if (material.int("track_stock") == 1) {
                materials.update(material.int("id")!!, JsonObject().apply { addProperty("stock_qty", (material.get("stock_qty")?.asDouble ?: 0.0) - quantity) })
            }
            val price = item.double("unit_price")
            usages.insert(JsonObject().apply {
                addProperty("biz_type", body.str("biz_type")); addProperty("biz_id", body.int("biz_id"))
                addProperty("material_id", material.int("id")); addProperty("material_name", material.str("name"))
                addProperty("unit", material.str("unit")); addProperty("quantity", quantity)
                addProperty("unit_price", price); addProperty("amount", price?.let { it * quantity })
                addProperty("remark", body.str("remark")); addProperty("status", "待确认")
                addProperty("reporter_id", call.user.int("id")); addProperty("reporter_name", call.user.str("real_name"))
                addProperty("created_at", now())
            })
        }.toJsonArray()
    }

    post("task-exceptions") { call ->
        val body = call.jsonObject()
        if (body.str("description").isNullOrBlank()) throw ApiError(400, "请填写情况说明")
        exceptions.insert(body.apply {
            addProperty("status", "待处理"); addProperty("reporter_name", call.user.str("real_name")); addProperty("created_at", now())
        })
    }

    get("task-exceptions/by-task") { call ->
        exceptions.find { it.str("biz_type") == call.query("biz_type") && it.int("biz_id") == call.query("biz_id")?.toIntOrNull() }.toJsonArray()
    }
}
