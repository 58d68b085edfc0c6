/*
 * A one-argument callback that writes its argument into a shared MutableState, with variant
 * choosing the cast and conversion. Variants 1, 4 and 8 treat the current state as a pending list
 * callback. Variant 9 stores a copy, and 19 reads the state without writing it. The rest store the
 * value directly, converted to Int for 20 and above, except 21.
 */
package app.aftersale.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState

class StateSetter(
    val state: MutableState<Any?>,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The variant picks which kind of value this setter accepts.
        when (variant) {
            // Only variants 10 and 11 accept null. In the others, a null or wrongly typed argument
            // throws ClassCastException or NullPointerException.
            0 -> state.value = p1 as String
            1 -> {
                // The state is expected to hold a (List) -> Unit or null. A non-empty list is
                // passed to that callback, and the state is cleared either way, so a stored
                // callback fires at most once.
                val uris = p1 as List<*>
                if (uris.isNotEmpty()) {
                    (state.value as ((List<*>) -> Unit)?)?.invoke(uris)
                }
                state.value = null
            }
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> {
                val uris = p1 as List<*>
                if (uris.isNotEmpty()) {
                    (state.value as ((List<*>) -> Unit)?)?.invoke(uris)
                }
                state.value = null
            }
            5 -> state.value = p1 as String
            6 -> state.value = p1 as Boolean
            7 -> state.value = p1 as String
            8 -> {
                val uris = p1 as List<*>
                if (uris.isNotEmpty()) {
                    (state.value as ((List<*>) -> Unit)?)?.invoke(uris)
                }
                state.value = null
            }
            // A new Configuration copied from the argument is stored, so the state never shares
            // the caller's instance.
            9 -> state.value = Configuration(p1 as Configuration)
            10 -> state.value = p1 as Int?
            11 -> state.value = p1 as String?
            12 -> state.value = p1 as String
            13 -> state.value = p1 as String
            14 -> state.value = p1 as String
            15 -> state.value = p1 as String
            16 -> state.value = p1 as String
            17 -> state.value = p1 as String
            18 -> state.value = p1 as String
            19 -> {
                val details = p1 as n1.k_2
                // The state must hold a String here. Blank text such as "  " is skipped.
                if ((state.value as CharSequence).isNotBlank()) {
                    val value = state.value as String
                    details.e(n1.t_2.E, value)
                }
            }
            // toInt truncates, for example 2.7 becomes 2.
            20 -> state.value = (p1 as Number).toInt()
            // For example, a 45-character input keeps only its first 30 characters.
            21 -> state.value = (p1 as String).take(30)
            // For example, an argument of 0 stores 1.
            22 -> state.value = (p1 as Number).toInt() + 1
            23 -> state.value = (p1 as Number).toInt() + 1
            24 -> state.value = (p1 as Number).toInt() + 1
            25 -> state.value = (p1 as Number).toInt() + 1
            26 -> state.value = (p1 as Number).toInt()
            27 -> state.value = (p1 as Number).toInt()
            28 -> state.value = (p1 as Number).toInt()
            else -> state.value = (p1 as Number).toInt()
        }
    }
}
