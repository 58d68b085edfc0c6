// Stand-in for the app's backend (the real server can't be had): the notifications/ endpoints (NotificationApi).
package stubs.backend

import com.google.gson.JsonObject

/** Stores a message for a user and pushes it (Backend.notify): user id, type, title, body, target id, target type. */
typealias Notify = (Int, String, String, String, Int?, String?) -> Int

/** Tells [ownerId] that [customer] is theirs now (customer_assign, opening the customer), as an assignment or a batch assignment does. */
fun Notify.customerAssigned(ownerId: Int, customer: JsonObject) =
    this(ownerId, "customer_assign", "客户分配", "客户${customer.str("name")}已分配给您", customer.int("id"), "customer")

/** Each user's notifications, newest first; `since` keeps those created after it. */
fun Router.notificationRoutes(notifications: Table) {
    fun mine(call: Call) = notifications.find { it.int("user_id") == call.session!!.userId }

    get("notifications") { call ->
        val since = call.query("since")
        val rows = mine(call).filter { since == null || it.str("created_at")!! > since }.reversed()
        JsonObject().apply {
            add("data", rows.toJsonArray())
            addProperty("total", rows.size)
            addProperty("unread", rows.count { it.int("read") == 0 })
        }
    }

    put("notifications/{id}/read") { call ->
        val id = call.intParam("id")
        if (mine(call).none { it.int("id") == id }) throw ApiError(404, "消息不存在")
        notifications.update(id, JsonObject().apply { addProperty("read", 1) })
        null
    }

    put("notifications/read-all") { call ->
        mine(call).forEach { notifications.update(it.int("id")!!, JsonObject().apply { addProperty("read", 1) }) }
        null
    }
}
