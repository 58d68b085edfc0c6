// Joins the made-up names app.ui.helpers.RowLayout (the row's measure policy) and Arrangement (its start arrangement),
// as the member rows of app.ui.sales.SalesListItemRenderer call them: the same as app.ui.layout's.
package app.ui.helpers

typealias RowLayout = app.ui.layout.RowKt

typealias Arrangement = app.ui.layout.Arrangement

// The node-emitting names the pool card (app/ui/sales/PoolCardItem.kt) imports from this package: the runtime's.
typealias ComposeNodeSetters = app.lambda.ComposerKt

typealias SkippableUpdater = A0.M0_2

object ComposerOutlines {
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, key: Int, block: Function2<*, *, *>) =
        A0.m_2.i(hash, composer, key, block)

    @JvmStatic fun materializeContent(changed: Int, materializer: Any, updater: Any, composer: androidx.compose.runtime.Composer, key: Int) =
        A0.m_2.j(changed, materializer, updater, composer, key)
}
