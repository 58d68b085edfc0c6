// Stand-in for the app's backend (the real server can't be had): a customer's follow-ups and the customer edit (CustomerApi).
package stubs.backend

import com.google.gson.JsonParser

/** Follow-ups of the caller's tenant's customers; a new one counts on its customer (follow_count, last_follow_at, intent_level). */
fun Router.followUpRoutes(store: MemoryStore) {
    val customers = store.table("customers")
    val followUps = store.table("follow_ups")
    fun customer(call: Call) = customers.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") }
        ?: throw ApiError(404, "客户不存在")

    get("customers/{id}/follow-ups") { call ->
        val id = customer(call).int("id")
        followUps.find { it.int("customer_id") == id }.reversed()
    }

    post("customers/{id}/follow-ups") { call ->
        val target = customer(call)
        val body = call.jsonObject()
        if (body.str("content").isNullOrBlank()) throw ApiError(400, "请输入跟进内容")
        val row = body.deepCopy().apply {
            // The app sends the photo list as one JSON-array string.
            body.str("images")?.let { add("images", JsonParser.parseString(it)) }
            addProperty("customer_id", target.int("id"))
            addProperty("operator_id", call.user.int("id"))
            addProperty("operator_name", call.user.str("real_name"))
        }
        val saved = followUps.insert(row)
        customers.update(target.int("id")!!, gson.toJsonTree(listOfNotNull(
            "follow_count" to (target.int("follow_count") ?: 0) + 1,
            "last_follow_at" to saved.str("created_at"),
            body.str("intent_level")?.takeIf { it.isNotBlank() }?.let { "intent_level" to it },
            body.str("next_follow_at")?.takeIf { it.isNotBlank() }?.let { "next_follow_at" to it },
        ).toMap()).asJsonObject)
        saved
    }

    put("customers/{id}") { call ->
        val target = customer(call)
        val fields = call.jsonObject().deepCopy().apply { listOf("tenant_id", "owner_id", "pool_id").forEach { remove(it) } }
        customers.update(target.int("id")!!, fields)
    }
}
