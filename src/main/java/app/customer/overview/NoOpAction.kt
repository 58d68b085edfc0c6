/*
 * Shared singleton callback that takes no arguments and does nothing.
 */
package app.customer.overview

/** 空操作回调 */
class NoOpAction private constructor() : Function0<Unit> {
    override fun invoke() {}
    companion object {
        val NO_OP = NoOpAction()
    }
}
