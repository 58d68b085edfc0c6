package app.dashboard

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/**
 * Function1<String, Unit> lambdas that forward the text to one position of a six-argument callback.
 *
 * kind: 0 = src (4th argument), 1 and 3 = name (3rd argument),
 *       2 = name (6th argument), other = lv (5th argument)
 */
class TextCallbackLambda(
    callback: FilterChangeLambda,
    private val kind: Int
) : Lambda<Unit>(1), Function1<String, Unit> {

    /**
     * Each call fills exactly one slot with text and passes null for the other five.
     */
    private val callback: (String?, String?, String?, String?, String?, String?) -> Unit = callback

    /**
     * An empty string is forwarded unchanged, not turned into null; kinds 1 and 3 produce
     * identical calls.
     */
    override fun invoke(text: String) {
        when (kind) {
            0 -> callback(null, null, null, text, null, null)
            1 -> callback(null, null, text, null, null, null)
            2 -> callback(null, null, null, null, null, text)
            3 -> callback(null, null, text, null, null, null)
            else -> callback(null, null, null, null, text, null)
        }
    }
}
