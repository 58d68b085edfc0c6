package app.measure

/**
 * options is untyped, so callers must cast each element.
 */
internal data class InstallToggleGroup(val key: String, val label: String, val options: List<*>)
