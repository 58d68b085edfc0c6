/*
 * Handles an untyped result in one of two ways chosen by version. It casts the value to the
 * expected type, updates the given Boolean state and shows a toast.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

// version 0: password change result, any other: camera permission result
class ResultCallback(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val version: Int
) : (Any?) -> Unit {
    /**
     * The value must match the version: a Result<Unit> for 0 and a Boolean otherwise. A mismatched
     * or null value makes the cast throw.
     */
    override operator fun invoke(value: Any?) {
        when (version) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Result<Unit>
                result.onSuccess {
                    Toast.makeText(context, "\u5bc6\u7801\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show()
                    // The state is cleared only on success. A failure leaves it unchanged.
                    state.value = false
                }
                // If the exception has no message, string concatenation appends the text null.
                result.onFailure { e ->
                    Toast.makeText(context, "\u4fee\u6539\u5931\u8d25\uff1a" + e.message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val granted = value as Boolean
                // A grant or denial is stored in the state, and a denial also shows a toast.
                state.value = granted
                if (!granted) {
                    Toast.makeText(context, "\u6ca1\u6709\u76f8\u673a\u6743\u9650\uff0c\u65e0\u6cd5\u62cd\u7167", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
