// Joins: the composable singletons of the order detail's Kotlin file that the decompiled lambdas name (ComposableSingletons$DetailKt).
package app.order.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDetailKt {
    /** The submit button's label (app/ui/sales/SalesAnalysisLambda.kt, the submit kind). */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("提交") }
    /** The contract dialogs' confirm labels (ContractSubmitDialog): 提交签约 and 保存并重新提交, OrderActionContent kinds 15 and 18. */
    @JvmField val createConfirmContent = I0.m_2(-1421867236, OrderActionContent.textButton15, false)
    @JvmField val editConfirmContent = I0.m_2(-640154011, OrderActionContent.textButton18, false)
}

/** The sort's key, as DispatchingLambda kind 19 hands it on (the option's value). */
val SortOption.key: String get() = value
