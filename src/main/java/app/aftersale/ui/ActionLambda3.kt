/*
 * Adapts a zero-argument action into a one-argument function whose behaviour depends on kind.
 * Every branch except kind 4 casts the argument first, so an argument of the wrong type throws
 * ClassCastException before the action runs.
 */
package app.aftersale.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density

@OptIn(ExperimentalFoundationApi::class)
internal class ActionLambda3(private val action: () -> Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any =
        when (kind) {
            in 0..3 -> {
                // Kinds 0 to 3 run the action only when the argument is true; false still returns
                // Unit.
                if (arg as Boolean) action()
                Unit
            }
            4 -> {
                // Index of the item whose key equals arg, or -1 when there is none.
                val itemProvider = action() as LazyLayoutItemProvider
                val count = itemProvider.itemCount
                var index = 0
                // Linear scan comparing keys with equals: for keys a, b, c and arg b it stops at
                // 1; for arg z the index reaches 3, equal to count, and becomes -1, as it does for
                // any empty provider.
                while (true) {
                    if (index < count) {
                        if (itemProvider.getKey(index) != arg) {
                            index++
                            continue
                        }
                    } else {
                        index = -1
                    }
                    break
                }
                index
            }
            5 -> {
                // The Density is only type-checked; the returned Offset comes from the action.
                arg as Density
                action() as Offset
            }
            6 -> {
                arg as Throwable
                action()
                Unit
            }
            7 -> {
                arg as Offset
                action()
                Unit
            }
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                // An action returning 0.5 reports progress 0.5 within the range 0 to 1.
                receiver.progressBarRangeInfo = ProgressBarRangeInfo((action() as Number).toFloat(), 0f..1f)
                Unit
            }
        }
}
