package app.order.ui

/**
 * Collects the state flow and hands every emitted value to this holder.
 */
internal suspend fun OrderStateHolder.observeStateJob() {
    // Suspends until the flow completes; each emission overwrites both fields.
    stateSource.stateFlow().collect { state ->
        pendingWriteCount = state.pendingCount
        networkAvailable = state.isOnline
    }
}
