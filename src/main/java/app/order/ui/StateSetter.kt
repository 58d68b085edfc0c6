/*
 * One-argument callback that writes the received value into a single MutableState, with kind
 * choosing the cast or conversion. The state's readers must expect the type that kind produces.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import app.challenge.Period
import kotlin.jvm.internal.Lambda

// 按 kind 将回调传入的值写入状态；14、15 截断为 500 字
class StateSetter(val state: MutableState<Any?>, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * A value of the wrong type throws ClassCastException rather than being ignored.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> state.value = it as String
            1 -> state.value = it as String
            2 -> state.value = it as String
            3 -> state.value = it as String
            4 -> state.value = it as String
            5 -> state.value = it as String
            // Kinds 6 and 11 take Booleans.
            6 -> state.value = it as Boolean
            7 -> state.value = it as String
            8 -> state.value = it as String
            9 -> state.value = it as String
            10 -> state.value = it as String
            11 -> state.value = it as Boolean
            12 -> state.value = it as String
            13 -> state.value = it as String
            // A 620-character input keeps its first 500 characters; shorter input is stored
            // unchanged.
            14 -> state.value = (it as String).take(500)
            15 -> state.value = (it as String).take(500)
            16 -> state.value = it as String
            17 -> state.value = it as String
            // Accepts any Number, so a Double 3.9 is stored as the Int 3.
            18 -> state.value = (it as Number).toInt()
            // Kind 19 stores a Period as it is.
            19 -> state.value = it as Period
            20 -> state.value = it as String
            21 -> state.value = it as String
            22 -> state.value = it as String
            23 -> state.value = it as String
            24 -> state.value = it as String
            25 -> state.value = it as String
            26 -> state.value = it as String
            27 -> state.value = it as String
            28 -> state.value = it as String
            else -> state.value = it as String
        }
    }
}
