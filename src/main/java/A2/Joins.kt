package A2

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util

// Joins: media3-common's Assertions and Util under the names VideoTranscodeTask calls.
object b_2 {
    fun f(message: String, expression: Boolean) = Assertions.checkArgument(expression, message)
    fun n(expression: Boolean) = Assertions.checkState(expression)
}

object O_2 {
    fun J(timeMs: Long): Long = Util.msToUs(timeMs)
}
