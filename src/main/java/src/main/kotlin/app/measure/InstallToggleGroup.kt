package app.measure

/**
 * options holds the (stored value, shown label) pairs.
 */
data class InstallToggleGroup(val key: String, val label: String, val options: List<Pair<String, String>>)
