// Stand-in for the app's backend (the real server can't be had): the tenant's community buildings (BuildingApi), found by name or by position.
package stubs.backend

import com.google.gson.JsonObject
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** A building added with a position is matched by distance (metres, an equirectangular estimate) within the radius asked. */
fun Router.buildingRoutes(buildings: Table) {
    fun JsonObject.dbl(key: String): Double? = str(key)?.toDoubleOrNull()
    fun mine(call: Call) = buildings.find { it.int("tenant_id") == call.user.int("tenant_id") }

    get("community-buildings") { call -> mine(call).filter { it.str("community") == call.query("community") } }
    post("community-buildings") { call ->
        val body = call.jsonObject()
        val community = body.str("community")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "请填写小区")
        val building = body.str("building")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "请填写楼栋")
        buildings.insert(gson.toJsonTree(mapOf("tenant_id" to call.user.int("tenant_id"), "community" to community, "building" to building,
            "latitude" to body.dbl("latitude"), "longitude" to body.dbl("longitude"))).asJsonObject)
    }
    delete("community-buildings/{id}") { call ->
        buildings.get(call.intParam("id"))?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") } ?: throw ApiError(404, "楼栋不存在")
        buildings.delete(call.intParam("id"))
        null
    }
    get("community-buildings/match") { call ->
        val lat = call.query("latitude")?.toDoubleOrNull() ?: throw ApiError(400, "缺少位置")
        val lng = call.query("longitude")?.toDoubleOrNull() ?: throw ApiError(400, "缺少位置")
        val radius = call.intQuery("radius", 500)
        mine(call).mapNotNull { b ->
            val bLat = b.dbl("latitude") ?: return@mapNotNull null
            val bLng = b.dbl("longitude") ?: return@mapNotNull null
            val dx = Math.toRadians(bLng - lng) * cos(Math.toRadians((bLat + lat) / 2)) * 6_371_000
            val dy = Math.toRadians(bLat - lat) * 6_371_000
            b.apply { addProperty("distance", sqrt(dx * dx + dy * dy).roundToInt()) }
        }.filter { it.int("distance")!! <= radius }.groupBy { it.str("community") }.map { (community, list) ->
            mapOf("community" to community, "distance" to list.minOf { it.int("distance")!! }, "buildings" to list.sortedBy { it.int("distance") },
                "latitude" to list.first().dbl("latitude"), "longitude" to list.first().dbl("longitude"))
        }.sortedBy { it["distance"] as Int }
    }
}
