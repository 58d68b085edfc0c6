// Stand-in for the app's backend (the real server can't be had): the customer detail's actions (CustomerApi): delete, abandon and recover, drawings.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A deleted customer is gone; an abandoned one is listed under customers/stage/abandoned until recovered; drawings are kept in the customer's row. */
fun Router.customerDetailRoutes(customers: Table) {
    fun own(call: Call, id: Int): JsonObject = customers.get(id)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
        ?: throw ApiError(404, "客户不存在")
    fun mark(call: Call, abandoned: Int): JsonObject? {
        val customer = own(call, call.intParam("id"))
        customers.update(customer.int("id")!!, gson.toJsonTree(mapOf("abandoned" to abandoned)).asJsonObject)
        return null
    }
    fun drawings(customer: JsonObject): JsonArray = customer.getAsJsonArray("drawings") ?: JsonArray()

    delete("customers/{id}") { call -> customers.delete(own(call, call.intParam("id")).int("id")!!); null }
    post("customers/{id}/abandon") { call -> mark(call, 1) }
    post("customers/{id}/recover") { call -> mark(call, 0) }
    get("customers/stage/abandoned") { call ->
        page(customers.find { it.int("tenant_id") == call.user.int("tenant_id") && it.int("abandoned") == 1 }, call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }

    get("customers/{id}/drawings") { call -> drawings(own(call, call.intParam("id"))) }
    post("customers/{id}/drawings") { call ->
        val customer = own(call, call.intParam("id"))
        val list = drawings(customer).apply { add(call.jsonObject()) }
        customers.update(customer.int("id")!!, JsonObject().apply { add("drawings", list) })
        list
    }
    delete("customers/{id}/drawings/{index}") { call ->
        val customer = own(call, call.intParam("id"))
        val list = drawings(customer)
        val index = call.intParam("index")
        if (index !in 0 until list.size()) throw ApiError(404, "图纸不存在")
        list.remove(index)
        customers.update(customer.int("id")!!, JsonObject().apply { add("drawings", list) })
        list
    }
}
