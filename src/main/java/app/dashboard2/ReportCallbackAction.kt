/*
 * Binds a callback to one leaderboard row as a no-argument action; every kind value passes that
 * row to the callback.
 */
package app.dashboard2

import kotlin.jvm.internal.Lambda

class ReportCallbackAction(
    private val callback: (LeaderboardEntry) -> Unit,
    private val row: LeaderboardEntry,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(row)
            else -> callback(row)
        }
    }
}
