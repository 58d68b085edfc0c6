package app.message

/** A message's category by its push event: order events (order_update, order_approved, order_rejected) or system notices. */
object MessageCategory {
    fun isOrder(category: String?): Boolean = category != null && category.startsWith("order")

    fun isSystem(category: String?): Boolean = category == "notification" || category == "system"
}
