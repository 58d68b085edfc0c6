// Joins: app.ui.lazy.LazyListBuilder, the made-up name the R8 merges' list kinds build their rows on, is the
// LazyListScope; items(count, key, contentType, itemContent) in the form they call it (the content a composable lambda).
package app.ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import h0.t0

typealias LazyListBuilder = LazyListScope

fun LazyListBuilder.items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: I0.m_2) =
    t0(count, key, contentType, itemContent)
