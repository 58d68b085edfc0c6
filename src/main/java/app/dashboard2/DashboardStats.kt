package app.dashboard2

/**
 * 看板统计数据
 */
data class DashboardStats(
    val customerCount: Int,
    val reportCount: Int,
    val totalAmount: Double,
    val paidAmount: Double,
    val totalCustomers: Int,
    val measuredCount: Int,
    val reportedCount: Int,
    val closedCount: Int,
    val newCustomerCount: Int,
    val followedCount: Int,
    val rangeStart: String?,
    val rangeEnd: String?
)
