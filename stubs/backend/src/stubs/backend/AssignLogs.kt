// Stand-in for the app's backend (the real server can't be had): handing customers to another owner, the assignment logs and the edit records (CustomerApi).
package stubs.backend

import com.google.gson.JsonObject

/** Every change of a customer's owner is logged, and the new owner told; managers see the tenant's logs, others those they did or received. */
fun Router.assignLogRoutes(customers: Table, logs: Table, users: Table, audits: Table, notify: Notify) {
    fun visible(call: Call, log: JsonObject): Boolean {
        val uid = call.user.int("id")
        return log.int("tenant_id") == call.user.int("tenant_id") &&
            (call.user.str("role") in setOf("admin", "sales_manager") || uid in listOf(log.int("operator_id"), log.int("from_owner_id"), log.int("to_owner_id")))
    }

    post("customers/{id}/assign") { call ->
        val customer = customers.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(404, "客户不存在")
        val body = call.jsonObject()
        val target = body.str("targetUserId")?.toIntOrNull()?.let(users::get)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(400, "请选择接收人")
        customers.update(customer.int("id")!!, gson.toJsonTree(mapOf("owner_id" to target.int("id"), "owner_name" to target.str("real_name"))).asJsonObject)
        val log = logs.insert(gson.toJsonTree(mapOf("tenant_id" to customer.int("tenant_id"), "customer_id" to customer.int("id"),
            "customer_name" to customer.str("name"), "action" to "assign", "from_owner_id" to customer.int("owner_id"),
            "from_owner_name" to customer.str("owner_name"), "to_owner_id" to target.int("id"), "to_owner_name" to target.str("real_name"),
            "operator_id" to call.user.int("id"), "operator_name" to call.user.str("real_name"), "remark" to body.str("remark"))).asJsonObject)
        notify.customerAssigned(target.int("id")!!, customer)
        mapOf("message" to "分配成功", "evlaToId" to log.int("id"))
    }

    get("customers/assign-logs") { call ->
        val customerId = call.query("customerId")?.toIntOrNull()
        val operatorId = call.query("operatorId")?.toIntOrNull()
        val rows = logs.find {
            visible(call, it) && (customerId == null || it.int("customer_id") == customerId) && (operatorId == null || it.int("operator_id") == operatorId) &&
                (call.query("startTime") == null || it.str("created_at")!! >= call.query("startTime")!!) &&
                (call.query("endTime") == null || it.str("created_at")!! <= call.query("endTime")!!)
        }.sortedByDescending { it.int("id") }
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("customers/{id}/assign-logs") { call ->
        logs.find { visible(call, it) && it.int("customer_id") == call.intParam("id") }.sortedByDescending { it.int("id") }
    }

    /** A customer's edit records (`customer_id`, action, operator, items of label/type/old/new), newest first. */
    get("customers/{id}/audit-logs") { call ->
        val customer = customers.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
            ?: throw ApiError(404, "客户不存在")
        audits.find { it.int("customer_id") == customer.int("id") }.sortedByDescending { it.int("id") }
    }
}
