// Joins the made-up names app.ui.arrange.ColumnPolicies (a column's measure policy) and Arrangements (its top
// arrangement), as the pool card (app/ui/sales/PoolCardItem.kt) calls them: app.ui.layout's under these names.
package app.ui.arrange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object ColumnPolicies {
    @JvmStatic fun remember(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        app.ui.layout.ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer)
}

object Arrangements {
    val top: Arrangement.Vertical = Arrangement.Top
}
