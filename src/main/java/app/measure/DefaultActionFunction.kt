/*
 * Four shared factories, first to fourth, each build a fresh Compose MutableState<Int?> that
 * starts at null on every call; kind only picks the branch.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DefaultActionFunction private constructor(
    private val kind: Int,
) : () -> MutableState<Int?> {

    override fun invoke(): MutableState<Int?> {
        // Every branch, else included, yields null, so all four instances behave alike.
        return when (kind) {
            0 -> mutableStateOf(null)
            1 -> mutableStateOf(null)
            2 -> mutableStateOf(null)
            else -> mutableStateOf(null)
        }
    }
    companion object {

        val first = DefaultActionFunction(0)

        val second = DefaultActionFunction(1)

        val third = DefaultActionFunction(2)

        val fourth = DefaultActionFunction(3)
    }
}
