// Stand-in for the app's backend (the real server can't be had): the calls/ endpoints that the recording upload uses (CallApi create, oss-url).
package stubs.backend

import com.google.gson.JsonObject

/** Call logs as the app posts them; oss-url sets the uploaded recording's path on one. */
fun Router.callRoutes(calls: Table) {
    post("calls") { call -> calls.insert(call.jsonObject()) }

    put("calls/{id}/oss-url") { call ->
        val url = call.jsonObject().str("oss_url") ?: throw ApiError(400, "缺少 oss_url")
        calls.update(call.intParam("id"), JsonObject().apply { addProperty("oss_url", url) }) ?: throw ApiError(404, "通话记录不存在")
    }
}
