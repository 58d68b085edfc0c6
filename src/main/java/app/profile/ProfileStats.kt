package app.profile

/** 我的页统计：本月成交额、本月订单数、我的客户数。 */
data class ProfileStats(
    val monthAmount: Double = 0.0,
    val monthOrderCount: Int = 0,
    val myCustomerCount: Int = 0
)

/** The profile card's names for the stats: its order slot and its third slot (the loaded customer count). */
val ProfileStats.orderCount: Int get() = monthOrderCount
val ProfileStats.pendingCount: Int get() = myCustomerCount
