// Joins (I11): the made-up name app.ui.lazy.LazyListBuilder, the lazy list's scope as the team daily report's lists
// (app/lambda/TeamReportListItems.kt, DispatchLambda's kinds 9-11) take it, and its items(count, key, content type, content)
// in the form they call it, handed on to h0's join of LazyListScope.items.
package app.ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import h0.t0

typealias LazyListBuilder = LazyListScope

fun LazyListBuilder.items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) =
    t0(count, key, contentType, itemContent)
