// Joins (area 7): the leaderboard row of the workbench is the performance page's LeaderboardEntry (same fields).
package app.dashboard2

internal typealias LeaderboardEntry = app.challenge.LeaderboardEntry
