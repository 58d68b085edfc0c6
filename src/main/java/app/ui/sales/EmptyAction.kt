/*
 * No-op function object, with one shared instance exposed for reuse.
 */
package app.ui.sales

/**
 * 空动作：调用时不做任何事。
 */
class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        /** 共享单例。 */
        @JvmField
        val EMPTY = EmptyAction()
    }
}
