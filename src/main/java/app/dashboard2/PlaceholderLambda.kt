/*
 * Holds two shared one-argument function objects: returnsNull always yields null, and ignoresText
 * casts its argument to String and then returns Unit.
 */
package app.dashboard2

import kotlin.jvm.internal.Lambda

class PlaceholderLambda(
    arity: Int,
    private val lambdaType: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (lambdaType) {
            0 -> null
            else -> {
                // A non-String argument, or null, makes this cast throw.
                p1 as String
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val returnsNull = PlaceholderLambda(1, 0)

        @JvmField
        val ignoresText = PlaceholderLambda(1, 1)
    }
}
