// Stand-in for the app's backend (the real server can't be had): the customer detail's actions (CustomerApi): delete, abandon and recover, drawings, listens to a follow-up's recording.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A deleted customer is gone; an abandoned one is listed under customers/stage/abandoned until recovered; drawings are kept in the customer's row. */
fun Router.customerDetailRoutes(customers: Table, listens: Table) {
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

    // Each play of a follow-up's recording is logged; its duration is reported when it stops.
    get("customers/{id}/follow-ups/{followUpId}/recording-listens") { call ->
        own(call, call.intParam("id"))
        val rows = listens.find { it.int("follow_up_id") == call.intParam("followUpId") }
        mapOf("total_plays" to rows.size, "unique_listeners" to rows.map { it.int("user_id") }.distinct().size, "list" to rows.reversed())
    }
    post("customers/{id}/follow-ups/{followUpId}/recording-listen") { call ->
        own(call, call.intParam("id"))
        listens.insert(gson.toJsonTree(mapOf("follow_up_id" to call.intParam("followUpId"), "user_id" to call.user.int("id"),
            "user_name" to call.user.str("real_name"), "client" to call.jsonObject().str("client"), "listen_duration" to 0)).asJsonObject)
    }
    patch("customers/{id}/follow-ups/recording-listen/{listenId}") { call ->
        listens.update(call.intParam("listenId"), JsonObject().apply { addProperty("listen_duration", call.jsonObject().int("listen_duration") ?: 0) })
            ?: throw ApiError(404, "收听记录不存在")
        null
    }
}
