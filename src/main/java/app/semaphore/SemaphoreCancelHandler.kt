package app.semaphore

/**
 * Releases the waiter's owner on cancellation; with a non-zero [mode] the
 * owner is stored on the semaphore first.
 */
class SemaphoreCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val waiter: SemaphoreCancellableContinuation,
    private val mode: Int,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        // Mode 0 releases directly. Any other mode first stores the waiter's owner on the
        // semaphore, then releases that same owner.
        when (mode) {
            0 -> semaphore.release(waiter.owner)
            else -> {
                SemaphoreImpl.OWNER_UPDATER.set(semaphore, waiter.owner)
                semaphore.release(waiter.owner)
            }
        }
    }
}
