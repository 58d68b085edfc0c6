// Stand-in for the app's backend (the real server can't be had): customers and the public sea (CustomerApi).
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

private val managerRoles = setOf("admin", "sales_manager")

/** Customers of the caller's tenant; a customer with no owner is in the public sea (its `pool_id`). */
fun Router.customerRoutes(store: MemoryStore, notify: Notify) {
    val customers = store.table("customers")
    val pools = store.table("public_sea_pools")
    val flows = store.table("customer_flows")
    val claims = store.table("public_sea_claims")
    fun defaultPool(tenant: Int?): JsonObject = pools.first { it.int("tenant_id") == tenant && it.int("is_default") == 1 }
        ?: pools.insert(gson.toJsonTree(mapOf("tenant_id" to tenant, "name" to "默认公海", "is_default" to 1, "status" to 1, "visibility" to 1,
            "rules" to mapOf("claim" to mapOf("daily_claim_limit" to 5)))).asJsonObject)
    fun own(call: Call, id: Int): JsonObject = customers.get(id)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
        ?: throw ApiError(404, "客户不存在")
    fun flow(customer: JsonObject, action: String, label: String, call: Call, from: String?, to: String?, pool: String?) =
        flows.insert(gson.toJsonTree(mapOf("customer_id" to customer.int("id"), "kind" to "public_sea", "action" to action,
            "label" to label, "from_owner_name" to from, "to_owner_name" to to, "operator_name" to call.user.str("real_name"),
            "pool_name" to pool)).asJsonObject)
    fun privateLimit() = 50
    fun quota(call: Call): JsonObject {
        val uid = call.user.int("id")
        val limit = defaultPool(call.user.int("tenant_id")).getAsJsonObject("rules")?.getAsJsonObject("claim")?.int("daily_claim_limit") ?: 5
        val today = LocalDate.now().toString()
        val claimed = claims.find { it.int("user_id") == uid && it.str("created_at")!!.startsWith(today) }.size
        val owned = customers.find { it.int("owner_id") == uid }.size
        return gson.toJsonTree(mapOf("todayClaimed" to claimed, "todayRemaining" to (limit - claimed).coerceAtLeast(0),
            "privateCount" to owned, "privateLimit" to privateLimit(), "privateRemaining" to (privateLimit() - owned).coerceAtLeast(0),
            "dailyClaimLimit" to limit)).asJsonObject
    }

    post("customers") { call ->
        val body = call.jsonObject()
        val name = body.str("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "请填写客户姓名")
        val phone = body.str("phone")
        if (!phone.isNullOrBlank() && customers.first { it.int("tenant_id") == call.user.int("tenant_id") && it.str("phone") == phone } != null)
            throw ApiError(409, "该电话已存在客户")
        val row = body.deepCopy().apply {
            addProperty("name", name)
            addProperty("tenant_id", call.user.int("tenant_id"))
            addProperty("owner_id", call.user.int("id"))
            addProperty("owner_name", call.user.str("real_name"))
            addProperty("follow_count", 0)
        }
        customers.insert(row)
    }

    get("customers") { call ->
        val keyword = call.query("keyword")
        fun set(name: String) = call.query(name)?.split(",")?.filter { it.isNotBlank() }?.toSet()
        val stages = set("stage")
        val sources = set("source")
        val levels = set("intent_level")
        val member = call.query("member_id")?.toIntOrNull()?.takeIf { call.user.str("role") in managerRoles }
        val mineOnly = call.user.str("role") !in managerRoles || call.query("scope") == "mine" || call.query("view") == "mine"
        // view=week7: not followed up in the last seven days.
        val staleBefore = LocalDate.now().minusDays(7).toString()
        // The dashboards' presets: created, followed up or assigned within a range of days. The stand-in keeps no assignment
        // time: a customer counts as assigned when it was created with its owner, as dashboard/customer-analysis counts it.
        fun JsonObject.inRange(key: String, range: String) = call.query("${range}_start")?.let { str(key).orEmpty().take(10) >= it.take(10) } != false &&
            call.query("${range}_end")?.let { str(key).orEmpty().take(10) <= it.take(10) } != false
        val rows = customers.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.int("owner_id") != null &&
                (if (call.query("scope") == "member" && member != null) it.int("owner_id") == member else !mineOnly || it.int("owner_id") == call.user.int("id")) &&
                (stages == null || it.str("stage") in stages) && (sources == null || it.str("source") in sources) &&
                (levels == null || it.str("intent_level") in levels) &&
                (call.query("view") != "week7" || (it.str("last_follow_at") ?: "") < staleBefore) &&
                it.inRange("created_at", "created") && it.inRange("last_follow_at", "follow") && it.inRange("created_at", "assigned") &&
                (keyword == null || listOf("name", "phone", "community").any { k -> it.str(k)?.contains(keyword) == true })
        }.let { list ->
            val sort = call.query("sort") ?: "created_at"
            val sorted = if (sort == "created_at") list.sortedBy { it.int("id") } else list.sortedBy { it.str(sort) ?: "" }
            if (call.query("order") == "ASC") sorted else sorted.reversed()
        }
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    // Batch operations on the list's selection: delete, or return to a pool (the default pool without pool_id).
    post("customers/batch") { call ->
        val body = call.jsonObject()
        val ids = body.getAsJsonArray("ids").map { it.asInt }
        val targets = ids.map { own(call, it) }
        if (call.user.str("role") !in managerRoles && targets.any { it.int("owner_id") != call.user.int("id") }) throw ApiError(403, "无权操作该客户")
        when (body.str("action")) {
            "delete" -> targets.forEach { customers.delete(it.int("id")!!) }
            "assign-pool" -> {
                val poolId = body.getAsJsonObject("value")?.int("pool_id")
                val pool = poolId?.let(pools::get) ?: defaultPool(call.user.int("tenant_id"))
                targets.forEach { customer ->
                    customers.update(customer.int("id")!!, gson.toJsonTree(mapOf("owner_id" to null, "owner_name" to null,
                        "pool_id" to pool.int("id"), "fall_public_at" to now(), "from_owner_name" to customer.str("owner_name"),
                        "fall_action" to "return", "fall_operator_name" to call.user.str("real_name"))).asJsonObject)
                    flow(customer, "return", "退回公海", call, customer.str("owner_name"), null, pool.str("name"))
                }
            }
            else -> throw ApiError(400, "不支持的操作")
        }
        mapOf("count" to targets.size)
    }

    // Hands the selected customers to one member of the tenant (managers only).
    post("customers/batch-assign") { call ->
        if (call.user.str("role") !in managerRoles) throw ApiError(403, "无权分配客户")
        val body = call.jsonObject()
        val target = body.int("targetUserId")?.let(store.table("users")::get)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(400, "请选择接收人")
        val ids = body.getAsJsonArray("customerIds").map { it.asInt }
        ids.forEach { own(call, it) }
        ids.forEach {
            val customer = customers.update(it, gson.toJsonTree(mapOf("owner_id" to target.int("id"), "owner_name" to target.str("real_name"))).asJsonObject)!!
            notify.customerAssigned(target.int("id")!!, customer)
        }
        mapOf("message" to "分配成功", "successCount" to ids.size, "failCount" to 0, "evlaToIds" to emptyList<Int>())
    }

    get("customers/{id}") { call -> own(call, call.intParam("id")) }

    // The tenant's settings that the customer forms read: stages, tag groups (type source / level) and their tags.
    get("stages") { call -> store.table("stages").find { it.int("tenant_id") == call.user.int("tenant_id") }.sortedBy { it.int("sort_order") ?: 0 } }
    get("tags/groups") { call -> store.table("tag_groups").find { it.int("tenant_id") == call.user.int("tenant_id") } }
    get("tags") { call ->
        val group = call.query("group_id")?.toIntOrNull()
        store.table("tags").find { it.int("tenant_id") == call.user.int("tenant_id") && (group == null || it.int("group_id") == group) }
    }

    // The customer's tags (SetTagsRequest): the list replaces the one it had.
    put("customers/{id}/tags") { call ->
        val customer = own(call, call.intParam("id"))
        val tagIds = call.jsonObject().getAsJsonArray("tag_ids") ?: throw ApiError(400, "tag_ids 不能为空")
        customers.update(customer.int("id")!!, JsonObject().apply { add("tag_ids", tagIds) })
        JsonObject().apply { addProperty("message", "标签已更新"); add("tag_ids", tagIds) }
    }

    post("customers/{id}/return-public") { call ->
        val customer = own(call, call.intParam("id"))
        if (customer.int("owner_id") == null) throw ApiError(400, "客户已在公海")
        if (customer.int("owner_id") != call.user.int("id") && call.user.str("role") !in managerRoles) throw ApiError(403, "无权操作该客户")
        val pool = defaultPool(call.user.int("tenant_id"))
        customers.update(customer.int("id")!!, gson.toJsonTree(mapOf("owner_id" to null, "owner_name" to null,
            "pool_id" to pool.int("id"), "fall_public_at" to now(), "from_owner_name" to customer.str("owner_name"),
            "fall_action" to "return", "fall_operator_name" to call.user.str("real_name"))).asJsonObject)
        flow(customer, "return", "退回公海", call, customer.str("owner_name"), null, pool.str("name"))
        null
    }

    get("public-sea/pools") { call -> listOf(defaultPool(call.user.int("tenant_id"))) + pools.find { it.int("tenant_id") == call.user.int("tenant_id") && it.int("is_default") != 1 } }

    get("public-sea/customers") { call ->
        val poolId = call.query("pool_id")?.toIntOrNull()
        val keyword = call.query("keyword")
        val rows = customers.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.int("owner_id") == null &&
                (poolId == null || it.int("pool_id") == poolId) &&
                (keyword == null || listOf("name", "phone", "community").any { k -> it.str(k)?.contains(keyword) == true })
        }.sortedByDescending { it.str("fall_public_at") ?: "" }
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("public-sea/my-quota") { call -> quota(call) }

    post("public-sea/claim/{id}") { call ->
        val customer = own(call, call.intParam("id"))
        if (customer.int("owner_id") != null) throw ApiError(409, "该客户已被领取")
        val q = quota(call)
        if (q.int("todayRemaining")!! <= 0) throw ApiError(400, "今日领取次数已用完")
        if (q.int("privateRemaining")!! <= 0) throw ApiError(400, "私海客户已满")
        val updated = customers.update(customer.int("id")!!, gson.toJsonTree(mapOf("owner_id" to call.user.int("id"),
            "owner_name" to call.user.str("real_name"), "pool_id" to null)).asJsonObject)!!
        claims.insert(gson.toJsonTree(mapOf("user_id" to call.user.int("id"), "customer_id" to customer.int("id"))).asJsonObject)
        flow(customer, "claim", "领取", call, customer.str("from_owner_name"), call.user.str("real_name"), null)
        updated
    }

    get("public-sea/flow-log/{id}") { call ->
        val customer = own(call, call.intParam("id"))
        flows.find { it.int("customer_id") == customer.int("id") }.reversed()
    }
}

/** The tenant's settings, made on the server's side as its accounts are: its customer stages, and its tag groups of sources and levels with their tags. */
fun seedTenantSettings(store: MemoryStore) {
    listOf("新客户", "意向客户", "待量房", "已量房", "已报价", "已签约").forEachIndexed { index, name ->
        store.table("stages").insert(gson.toJsonTree(mapOf("tenant_id" to 1, "name" to name, "sort_order" to index + 1, "visible" to 1)).asJsonObject)
    }
    listOf(
        Triple("客户来源", "source", listOf("门店自然客", "客户转介绍", "小区推广", "设计师推荐", "老客户复购", "网络推广", "抖音")),
        Triple("客户级别", "level", listOf("A级", "B级", "C级", "D级")),
    ).forEachIndexed { index, (name, type, tags) ->
        val group = store.table("tag_groups").insert(gson.toJsonTree(mapOf("tenant_id" to 1, "name" to name, "type" to type, "sort_order" to index + 1)).asJsonObject)
        tags.forEach { store.table("tags").insert(gson.toJsonTree(mapOf("tenant_id" to 1, "group_id" to group.int("id"), "name" to it)).asJsonObject) }
    }
}
