/*
 * Applies screen parameters to the customer list view model once, before its first load finishes,
 * then starts a page-1 load. Comma lists become trimmed sets, type, keyword and the person fields
 * choose the presets, and mode sets the scope.
 */
package app.ui.sales

/** Applies the screen parameters as initial filters unless the list has already loaded. */
suspend fun applyFilters(vm: CustomerListViewModel, type: String?, status: String?, stage: String?, source: String?, level: String?, keyword: String?, personId: String?, personName: String?, mode: String?, memberId: Int?, initialCustomerId: String?, ) {
    // loadPage sets initialized on success and on failure, so after any first load these
    // parameters are ignored.
    if (vm.initialized) return

    val hasFilters = !type.isNullOrBlank() || !status.isNullOrBlank() || !stage.isNullOrBlank() || !source.isNullOrBlank() || !level.isNullOrBlank() || !keyword.isNullOrBlank()

    if (hasFilters) {
        // Example: " a, ,b " splits into " a", " " and "b ", trims them, drops the blank one and
        // gives {a, b}; a null stage gives an empty set.
        val stageSet = stage?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        val sourceSet = source?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        val levelSet = level?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

        if (!type.isNullOrBlank() && !personId.isNullOrBlank() && !personName.isNullOrBlank()) {
            CustomerStat.entries.find { it.key == type }?.let {
                vm.selectedStat.value = StatPreset(it, personId, personName)
            }
        }
        // Always assigned, so missing person fields clear an earlier entered preset, unlike
        // selectedStat above, which is left alone.
        vm.selectedPerson.value = if (!keyword.isNullOrBlank() && !personId.isNullOrBlank() && !personName.isNullOrBlank()) {
            EnteredPreset(keyword, personId, personName)
        } else {
            null
        }
        // Kept only for a stage-only filter with exactly one stage; toggleSelectedPerson later
        // combines this pair with that single stage.
        vm.selectedPair.value = if (type.isNullOrBlank() && keyword.isNullOrBlank() && stageSet.size == 1 && !personId.isNullOrBlank() && !personName.isNullOrBlank()) {
            personId to personName
        } else {
            null
        }

        // Any other mode, null included, leaves viewMode and memberId unchanged.
        when (mode) {
            "mine" -> {
                vm.viewMode.value = CustomerViewMode.MINE
                vm.memberId.value = null
            }
            "member" -> {
                vm.viewMode.value = CustomerViewMode.MEMBER
                vm.memberId.value = memberId
            }
        }
        status?.let { s ->
            ActionHandler.entries.find { it.key == s }?.let { vm.statusFilter.value = it }
        }
        // Empty sets are skipped, so existing stage, source and level filters stay when a
        // parameter is absent.
        if (stageSet.isNotEmpty()) vm.stages.value = stageSet
        if (sourceSet.isNotEmpty()) vm.sources.value = sourceSet
        if (levelSet.isNotEmpty()) vm.levels.value = levelSet

        vm.refreshFilters()
    }
    else {
        if (!initialCustomerId.isNullOrBlank()) {
            vm.stages.value = if (initialCustomerId.isNotBlank()) setOf(initialCustomerId) else setOf()
            vm.refreshFilters()
        } else {
            vm.refresh()
        }
    }
}
