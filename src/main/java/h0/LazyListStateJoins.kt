// Joins: the R8 names of the lazy list's state, layout info and item info that the call list's near-end check reads.
package h0

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

typealias y_2 = LazyListState
typealias q_2 = LazyListItemInfo

fun y_2.i(): LazyListLayoutInfo = layoutInfo
val LazyListLayoutInfo.g: List<LazyListItemInfo> get() = visibleItemsInfo
val q_2.a: Int get() = index
