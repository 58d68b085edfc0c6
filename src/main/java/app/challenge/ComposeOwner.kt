package app.challenge

/** Whose figures a stats view shows: the user's own, the whole team, or one picked salesperson. */
enum class ComposeOwner { MYSELF, TEAM, SPECIFIC }
