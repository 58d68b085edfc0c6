// Stand-in for the app's backend (the real server can't be had): a customer's follow-ups and the customer edit (CustomerApi).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Follow-ups of the caller's tenant's customers; a new one counts on its customer (follow_count, last_follow_at, intent_level); comments on them; the customer's edits. */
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

    // A comment on one of the customer's follow-ups: kept in the follow-up's comments, with its writer.
    post("customers/{id}/follow-ups/{followUpId}/comments") { call ->
        val id = customer(call).int("id")
        val followUp = followUps.get(call.intParam("followUpId"))?.takeIf { it.int("customer_id") == id } ?: throw ApiError(404, "跟进记录不存在")
        val content = call.jsonObject().str("content")?.trim()
        if (content.isNullOrEmpty()) throw ApiError(400, "请输入评论内容")
        val comments = followUp.get("comments")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        val comment = JsonObject().apply {
            addProperty("id", comments.size() + 1)
            addProperty("user_id", call.user.int("id"))
            addProperty("user_name", call.user.str("real_name"))
            addProperty("content", content)
            addProperty("created_at", now())
        }
        comments.add(comment)
        followUps.update(followUp.int("id")!!, JsonObject().apply { add("comments", comments) })
        comment
    }

    // An edit is recorded (customer_audit_logs) with each field that it changed, by whom and when, as 历史 lists them.
    put("customers/{id}") { call ->
        val target = customer(call)
        val fields = call.jsonObject().deepCopy().apply { listOf("tenant_id", "owner_id", "pool_id").forEach { remove(it) } }
        val saved = customers.update(target.int("id")!!, fields)!!
        fun JsonObject.shown(keys: List<String>) = keys.mapNotNull { str(it)?.takeIf(String::isNotBlank) }.joinToString(" ").ifEmpty { null }
        val items = editedFields.filter { (_, keys) -> target.shown(keys) != saved.shown(keys) }.map { (label, keys) ->
            mapOf("label" to label, "type" to "text", "old_value" to target.shown(keys), "new_value" to saved.shown(keys))
        }
        if (items.isNotEmpty()) store.table("customer_audit_logs").insert(gson.toJsonTree(mapOf("customer_id" to target.int("id"),
            "action" to "编辑客户信息", "operator_id" to call.user.int("id"), "operator_name" to call.user.str("real_name"),
            "operator_avatar" to call.user.str("avatar").orEmpty(), "items" to items)).asJsonObject)
        saved
    }
}

/** The customer's fields that an edit records, by the edit form's labels. */
private val editedFields = listOf(
    "客户姓名" to listOf("name"), "手机号" to listOf("phone"), "备用电话" to listOf("phone2"), "微信" to listOf("wechat"),
    "客户来源" to listOf("source"), "所在地区" to listOf("province", "city", "district"), "街道" to listOf("street"),
    "小区" to listOf("community"), "详细地址" to listOf("detail_address"), "位置" to listOf("latitude", "longitude"),
    "客户级别" to listOf("intent_level"), "跟进阶段" to listOf("stage"), "备注" to listOf("remark"),
)
