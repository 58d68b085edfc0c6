/*
 * Stores each received value into the shared MutableState, with the kind fixed at construction
 * deciding how the value is cast or trimmed first. Three kinds toggle a string's membership in a
 * stored set, one narrows a Number to Int, and several cut strings to a maximum length. The
 * remaining kinds store the value as cast.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// One input handler per kind, each writing the received value into the shared state.
class SettingsCallback(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(arg0: Any?) {
        when (kind) {
            0 -> state.value = arg0 as String
            // Kinds 1 to 3 toggle the option in the selected set.
            1 -> state.value = if (arg0 as String in state.value as Set<String>) (state.value as Set<String>) - arg0 else (state.value as Set<String>) + arg0
            // Same toggle as kind 1: with {"a"} stored, passing "a" stores an empty set and
            // passing "b" stores {"a", "b"}.
            2 -> state.value = if (arg0 as String in state.value as Set<String>) (state.value as Set<String>) - arg0 else (state.value as Set<String>) + arg0
            3 -> state.value = if (arg0 as String in state.value as Set<String>) (state.value as Set<String>) - arg0 else (state.value as Set<String>) + arg0
            // take keeps at most the first 1000 characters, so a 1500-character input stores 1000,
            // and shorter strings are stored whole.
            4 -> state.value = (arg0 as String).take(1000)
            // Any Number is accepted and narrowed by toInt, so 2.7 stores 2.
            5 -> state.value = (arg0 as Number).toInt()
            6 -> state.value = arg0 as String
            7 -> state.value = arg0 as String
            8 -> state.value = arg0 as String
            9 -> state.value = arg0 as String
            10 -> state.value = arg0 as String
            11 -> state.value = arg0 as List<String>
            12 -> state.value = (arg0 as String).take(1000)
            13 -> state.value = (arg0 as String).take(1000)
            // A cap of 30 characters, the only length limit here other than 1000.
            14 -> state.value = (arg0 as String).take(30)
            // Kinds 15, 17 and 18 accept null, whereas the plain String casts throw when given
            // null.
            15 -> state.value = arg0 as String?
            16 -> state.value = (arg0 as String).take(1000)
            17 -> state.value = arg0 as String?
            18 -> state.value = arg0 as String?
            19 -> state.value = arg0 as String
            20 -> state.value = arg0 as String
            21 -> state.value = arg0 as String
            22 -> state.value = arg0 as String
            23 -> state.value = arg0 as String
            24 -> state.value = arg0 as String
            25 -> state.value = arg0 as String
            26 -> state.value = arg0 as String
            27 -> state.value = arg0 as String
            28 -> state.value = arg0 as String
            else -> state.value = arg0 as String
        }
    }
}
