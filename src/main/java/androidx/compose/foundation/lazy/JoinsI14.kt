// Joins (I14): LazyRow in the compiled form the after-sale list's body (app/dashboard2/AfterSaleListBody.kt) calls it in;
// a set bit of the default mask leaves that argument at its default.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
fun LazyRow(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean, horizontalArrangement: Arrangement.Horizontal?,
    verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Any,
    composer: Composer, changed: Int, default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val body: @Composable () -> Unit = {
        LazyRow(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), !isDefault(3) && reverseLayout,
            horizontalArrangement ?: Arrangement.Start, verticalAlignment ?: Alignment.Top, flingBehavior ?: ScrollableDefaults.flingBehavior(),
            isDefault(7) || userScrollEnabled, content as LazyListScope.() -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
