// Joins: the made-up names of the spacer outlines that the call log's body calls: a Spacer in the composer's form,
// and (under the name SpacingOutlines, an R8 outline of kotlin.collections, whose package a class loaded in the app
// may not take) a gap of [gap] dp that yields the next text's size of [size] sp.
package app.spacing

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SpacerOutlines {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = app.ui.layout.Spacer(composer, modifier)

    @JvmStatic fun spacerThenFontSize(modifier: Modifier, gap: Int, composer: Composer, size: Int): Any {
        spacer(composer, modifier.height(gap.dp))
        return size.sp
    }
}
