package app.aftersale.ui

import kotlinx.coroutines.flow.debounce

// Reloads the list once the search keyword has been stable for 500 ms.
private class DelayedRefresher(
    private val owner: InstallViewModel
) {
    suspend operator fun invoke() {
        // Each keyword change restarts the 500 ms wait, so only the last keyword loads.
        owner.keywordState
            .debounce(500)
            .collect { owner.loadAfterSales() }
    }
}
