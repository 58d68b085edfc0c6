// Joins a.a_2.i, LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
// flingBehavior, userScrollEnabled, content), as an order's attachments are listed; a set bit of [default] leaves that
// argument at its default.
package a

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun a_2.i(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean, horizontalArrangement: Arrangement.Horizontal?,
    verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Any,
    composer: Composer, changed: Int, default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val body: @Composable () -> Unit = {
        LazyRow(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), !isDefault(3) && reverseLayout,
            horizontalArrangement ?: if (!isDefault(3) && reverseLayout) Arrangement.End else Arrangement.Start, verticalAlignment ?: Alignment.Top, flingBehavior ?: ScrollableDefaults.flingBehavior(),
            isDefault(7) || userScrollEnabled, content as LazyListScope.() -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
