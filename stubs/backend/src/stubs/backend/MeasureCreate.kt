// Stand-in for the app's backend (the real server can't be had): a new measure task's customer, the self measure and the
// create form's customer search (MeasureApi).
package stubs.backend

import com.google.gson.JsonObject

/** POST measure-tasks/self-measure (the caller measures it) and GET measure-tasks/customer-options. */
fun Router.measureCreateRoutes(tasks: Table, customers: Table) {
    post("measure-tasks/self-measure") { call ->
        val body = call.jsonObject()
        fillMeasureCustomer(call, customers, body)
        body.addProperty("tenant_id", call.user.int("tenant_id"))
        body.addProperty("created_by", call.session!!.userId)
        body.addProperty("surveyor_id", call.session!!.userId)
        body.addProperty("surveyor_name", call.user.str("real_name"))
        body.addProperty("status", "待量房")
        if (!body.has("type")) body.addProperty("type", "初测")
        tasks.insert(body)
    }

    /** The caller's customers (a manager's: the tenant's) whose name, phone, address or community holds the keyword. */
    get("measure-tasks/customer-options") { call ->
        val keyword = call.query("keyword")
        val all = call.user.str("role") in setOf("admin", "sales_manager")
        customers.find {
            it.int("tenant_id") == call.user.int("tenant_id") && (all || it.int("owner_id") == call.user.int("id")) &&
                (keyword == null || listOf("name", "phone", "address", "community").any { key -> it.str(key)?.contains(keyword) == true })
        }.take(20).map { row ->
            JsonObject().apply { for (key in listOf("id", "name", "phone", "address", "community")) add(key, row.get(key)) }
        }.toJsonArray()
    }
}

/**
 * The new task's customer: the given id (refused unless the tenant holds it), else the tenant's customer with the form's
 * phone, else a new customer of the caller from the form's name and phone (refused without a name). Its name, phone and
 * address fill what the form left out.
 */
fun fillMeasureCustomer(call: Call, customers: Table, body: JsonObject) {
    val tenant = call.user.int("tenant_id")
    val phone = body.str("customer_phone")?.takeIf { it.isNotBlank() }
    val customer = body.int("customer_id")?.let { id -> customers.get(id)?.takeIf { it.int("tenant_id") == tenant } ?: throw ApiError(404, "客户不存在") }
        ?: phone?.let { customers.first { it.int("tenant_id") == tenant && it.str("phone") == phone } }
        ?: customers.insert(JsonObject().apply {
            addProperty("name", body.str("customer_name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "请选择客户"))
            addProperty("phone", phone)
            addProperty("address", body.str("address"))
            addProperty("tenant_id", tenant)
            addProperty("owner_id", call.user.int("id"))
            addProperty("owner_name", call.user.str("real_name"))
            addProperty("follow_count", 0)
        })
    body.addProperty("customer_id", customer.int("id"))
    for ((field, key) in listOf("customer_name" to "name", "customer_phone" to "phone", "address" to "address")) {
        if (body.str(field).isNullOrBlank()) body.addProperty(field, customer.str(key))
    }
}
