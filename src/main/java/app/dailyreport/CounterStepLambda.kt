/*
 * Wraps an Int and a callback as a no-argument function: each invoke passes onChange a value
 * chosen by switchId, current - 1 for 0 and 2, current + 1 for 1 and 3, and current unchanged for
 * any other id, then returns Unit.
 */
package app.dailyreport

import kotlin.jvm.internal.Lambda

class CounterStepLambda(
    val current: Int,
    val switchId: Int,
    val onChange: (Int) -> Unit,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // With current 5, switchId 1 sends 6 and switchId 7 sends 5; Int arithmetic wraps, so
        // Int.MAX_VALUE + 1 sends Int.MIN_VALUE.
        when (switchId) {
            0 -> {
                onChange(current - 1)
            }

            1 -> {
                onChange(current + 1)
            }

            2 -> {
                onChange(current - 1)
            }

            3 -> {
                onChange(current + 1)
            }

            4 -> {
                onChange(current)
            }

            5 -> {
                onChange(current)
            }

            6 -> {
                onChange(current)
            }

            7 -> {
                onChange(current)
            }

            8 -> {
                onChange(current)
            }

            9 -> {
                onChange(current)
            }

            10 -> {
                onChange(current)
            }

            11 -> {
                onChange(current)
            }

            else -> {
                onChange(current)
            }
        }
        return Unit
    }
}
