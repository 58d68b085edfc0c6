/*
 * Immutable value for one PK challenge that pairs a challenger with a target and carries string
 * metric, period and status.
 */
package app.challenge

data class PkEntry(
    val id: Int,
    val challengerName: String,
    val challengerAvatar: String,
    val targetName: String,
    val targetAvatar: String,
    val isChallenger: Boolean,
    val metric: String,
    val period: String,
    val status: String,
    val createdAtLabel: String
)
