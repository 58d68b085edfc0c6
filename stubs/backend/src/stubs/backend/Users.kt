// Stand-in for the app's backend (the real server can't be had): the users/ endpoints (UserApi).
package stubs.backend

/** The tenant's staff of some roles, as SalesUserDto reads them, each with the count of customers they own (private_pool_count). */
fun Router.userRoutes(users: Table, customers: Table) {
    fun staff(call: Call, roles: Set<String>) =
        users.find { it.int("tenant_id") == call.user.int("tenant_id") && it.str("role") in roles }.map { user ->
            profileOf(user).apply { addProperty("private_pool_count", customers.find { it.int("owner_id") == user.int("id") }.size) }
        }.toJsonArray()

    get("users/sales-list") { call -> staff(call, setOf("sales", "sales_manager")) }
    get("users/surveyor-list") { call -> staff(call, setOf("surveyor", "measure_appraiser")) }
}
