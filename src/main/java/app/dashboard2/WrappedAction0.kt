/*
 * Wraps a thunk and shapes its result according to variant. Most branches call the thunk, drop its
 * result and fall through to return Unit, while some pass the result back unchanged. The other
 * branches post-process it: one swaps an empty list in for an SSL peer failure, one checks a
 * DataStore preferences file's extension, two return true, and one clamps a number to the 0 to 1
 * range.
 */
package app.dashboard2

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

// Runs the wrapped function; [variant] decides what is returned.
internal class WrappedAction0(private val block: () -> Any?, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> { block.invoke() }
            1 -> { block.invoke() }
            2 -> { block.invoke() }
            3 -> { block.invoke() }
            4 -> { block.invoke() }
            // Returns the thunk's value as is, including null.
            5 -> { return block.invoke() }
            6 -> { block.invoke() }
            7 -> { block.invoke() }
            8 -> { block.invoke() }
            9 -> { block.invoke() }
            10 -> { block.invoke() }
            // Only SSLPeerUnverifiedException is caught; any other exception, including a
            // ClassCastException from a non-list result, propagates.
            11 -> { return (try { block.invoke() as List<*> } catch (e: SSLPeerUnverifiedException) { emptyList<Any>() }) }
            12 -> { block.invoke() }
            13 -> { block.invoke() }
            14 -> { return block.invoke() }
            15 -> { return block.invoke() }
            16 -> { return block.invoke() }
            17 -> { return block.invoke() }
            18 -> {
                val file = block.invoke() as File
                // check throws IllegalStateException with this message on mismatch:
                // "settings.preferences_pb" passes, while "settings.pb" has extension "pb" and
                // fails.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                return file
            }
            19 -> { return block.invoke() }
            20 -> { block.invoke() }
            21 -> { block.invoke() }
            22 -> { block.invoke() }
            23 -> { block.invoke() }
            24 -> { block.invoke() }
            // The thunk's result is discarded and true is always returned.
            25 -> { block.invoke(); return true }
            26 -> { block.invoke(); return true }
            // Any Number is converted to Float and then clamped: 1.4 gives 1.0, -0.2 gives 0.0,
            // and 0.35 stays 0.35.
            27 -> { return (block.invoke() as Number).toFloat().coerceIn(0.0f, 1.0f) }
            28 -> { block.invoke() }
            else -> { block.invoke() }
        }
        // Reached by every branch without its own return, so those callers get Unit whatever the
        // thunk returned.
        return Unit
    }
}
