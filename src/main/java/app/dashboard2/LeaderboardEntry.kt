/*
 * One ranked leaderboard row with the seller's name, amount, id and an isMe flag.
 */
package app.dashboard2

data class LeaderboardEntry(
    val rank: Int,
    val name: String,
    val amount: Double,
    val userId: Int,
    val isMe: Boolean
)
