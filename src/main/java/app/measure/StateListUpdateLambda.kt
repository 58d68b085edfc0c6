/*
 * Builds a no-argument callback that updates one MutableState according to kind, using value
 * either as the new state or as a list index. Kinds 0, 4 and 9 remove the item at that index, kind
 * 8 adds one to that PickedMaterial's qty, and every other kind stores value itself.
 */
package app.measure

import androidx.compose.runtime.MutableState
import app.aftersale.ui.PickedMaterial

class StateListUpdateLambda(
    private val state: MutableState<Any?>,
    private val value: Int,
    private val kind: Int,
) : () -> Unit {

    /**
     * Builds the same object with the first two arguments swapped, so callers can pass the index
     * first.
     */
    constructor(value: Int, state: MutableState<Any?>, kind: Int) : this(state, value, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val captured = value
        val st = state
        when (kind) {
            0 -> {
                val list = (st.value as List<PendingLog>).toMutableList()
                // removeAt throws for an index outside the list, while the filters in kinds 4 and
                // 9 leave the contents unchanged for such an index.
                list.removeAt(captured)
                st.value = list
            }

            1 -> st.value = captured
            2 -> st.value = captured
            3 -> st.value = captured
            4 -> {
                val list = st.value as List<Pair<String, Boolean>>
                st.value = list.filterIndexed { i, _ -> i != captured }
            }

            5 -> st.value = captured
            6 -> st.value = captured
            7 -> st.value = captured
            8 -> {
                val list = st.value as List<PickedMaterial>
                st.value = list.mapIndexed { i, m -> if (i == captured) m.copy(qty = m.qty + 1) else m }
            }

            9 -> {
                val list = st.value as List<PickedMaterial>
                st.value = list.filterIndexed { i, _ -> i != captured }
            }

            10 -> st.value = captured
            11 -> st.value = captured
            12 -> st.value = captured
            13 -> st.value = captured
            14 -> st.value = captured
            else -> st.value = captured
        }
    }
}
