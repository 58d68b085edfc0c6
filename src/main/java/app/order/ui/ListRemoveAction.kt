/*
 * Removes the entry at a fixed index from the captured items whenever invoked, with caseKind
 * choosing a branch.
 */
package app.order.ui

import L0.q_2
import kotlin.jvm.internal.Lambda

class ListRemoveAction(
    private val items: q_2,
    private val index: Int,
    private val caseKind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Every branch, including else for values outside 0 to 8, performs the same
        // removeAt(index) call.
        when (caseKind) {
            0 -> items.removeAt(index)
            1 -> items.removeAt(index)
            2 -> items.removeAt(index)
            3 -> items.removeAt(index)
            4 -> items.removeAt(index)
            5 -> items.removeAt(index)
            6 -> items.removeAt(index)
            7 -> items.removeAt(index)
            8 -> items.removeAt(index)
            else -> items.removeAt(index)
        }
    }
}
