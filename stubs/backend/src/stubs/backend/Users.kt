// Stand-in for the app's backend (the real server can't be had): the users/ endpoints (UserApi).
package stubs.backend

/** The tenant's staff of some roles, as SalesUserDto reads them. */
fun Router.userRoutes(users: Table) {
    fun staff(call: Call, roles: Set<String>) =
        users.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("role") in roles }.map(::profileOf).toJsonArray()

    get("users/sales-list") { call -> staff(call, setOf("sales", "sales_manager")) }
    get("users/surveyor-list") { call -> staff(call, setOf("surveyor", "measure_appraiser")) }
}
