// Stand-in for the app's backend (the real server can't be had): the new order's prefill from the customer's measure task (MeasureApi) and the product library (ProductApi).
package stubs.backend

import com.google.gson.JsonObject

/** GET measure-tasks/prefill-config: the customer's latest measure task, its product configuration ("config") and its holes. */
fun Router.orderCreateRoutes(tasks: Table, holes: Table) {
    get("measure-tasks/prefill-config") { call ->
        val customerId = call.intQuery("customer_id", 0)
        val task = tasks.find { it.int("tenant_id") == call.user.int("tenant_id") && it.int("customer_id") == customerId }
            .maxByOrNull { it.int("id")!! }
        JsonObject().apply {
            if (task != null) {
                addProperty("task_id", task.int("id"))
                task.get("config")?.let { add("config", it) }
            }
            add("holes", (task?.let { t -> holes.find { it.int("task_id") == t.int("id") } } ?: emptyList()).toJsonArray())
        }
    }
}

/** The product library (ProductApi): the tenant's categories, and its models by category, keyword and status (1 on sale). */
fun Router.productRoutes(categories: Table, models: Table) {
    get("products/categories") { call ->
        categories.find { it.int("tenant_id") == call.user.int("tenant_id") }.toJsonArray()
    }
    get("products/models") { call ->
        val categoryId = call.query("category_id")?.toIntOrNull()
        val status = call.query("status")?.toIntOrNull()
        val keyword = call.query("keyword")
        models.find {
            it.int("tenant_id") == call.user.int("tenant_id") && (categoryId == null || it.int("category_id") == categoryId) &&
                (status == null || (it.int("status") ?: 1) == status) && (keyword == null || it.str("name").orEmpty().contains(keyword))
        }.toJsonArray()
    }
}
