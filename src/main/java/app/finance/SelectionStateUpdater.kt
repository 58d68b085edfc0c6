package app.finance

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Stores the list and the selected index into their states.
class SelectionStateUpdater(
    val items: List<*>,
    val itemsState: MutableState<Any?>,
    val indexState: MutableState<Any?>,
    val type: Int
) : Lambda<Unit>(1), Function1<Int, Unit> {

    /**
     * Writes both states on every call. The index is not checked against the list size.
     */
    override fun invoke(index: Int) {
        itemsState.value = items
        indexState.value = index
    }
}
