// I7 joins: the composable singletons of the order detail's Kotlin file that the decompiled lambdas name (ComposableSingletons$DetailKt).
package app.order.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDetailKt {
    /** The submit button's label (app/ui/sales/SalesAnalysisLambda.kt, the submit kind). */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("提交") }
}

/** The sort's key, as DispatchingLambda kind 19 hands it on (the option's value). */
val SortOption.key: String get() = value
