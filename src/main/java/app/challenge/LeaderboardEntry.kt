package app.challenge

/**
 * 排行榜条目。`amount` 为成交额，`collected` 为收款额。
 */
data class LeaderboardEntry(
    val rank: Int,
    val userId: Int,
    val name: String,
    val amount: Double,
    val collected: Double = 0.0,
    val isMe: Boolean,
)
