// Stand-in for the app's backend (the real server can't be had): a call recording's URL set on a customer's follow-up (CustomerApi.updateFollowUp).
package stubs.backend

import com.google.gson.JsonObject

/** PATCH customers/{id}/follow-ups/{followUpId} sets recording_url on that customer's follow-up. */
fun Router.recordingFollowUpRoutes(followUps: Table) {
    patch("customers/{id}/follow-ups/{followUpId}") { call ->
        val url = call.jsonObject().str("recording_url") ?: throw ApiError(400, "缺少 recording_url")
        followUps.get(call.intParam("followUpId"))?.takeIf { it.int("customer_id") == call.intParam("id") } ?: throw ApiError(404, "跟进记录不存在")
        followUps.update(call.intParam("followUpId"), JsonObject().apply { addProperty("recording_url", url) })
    }
}
