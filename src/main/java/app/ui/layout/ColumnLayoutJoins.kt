// Joins the made-up layout names of app.ui.layout (the column's scope, measure policies and arrangements) to Compose.
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/**
 * Compose's ColumnScope under another name, so a card's content can use weight and align as it
 * would in a Column.
 */
typealias CardScope = androidx.compose.foundation.layout.ColumnScope

object ColumnPolicies {
    /**
     * Passes its three arguments unchanged to g0.u_2.a and returns the result.
     */
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) = g0.u_2.a(arrangement, alignment, composer)
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer) = g0.d0_2.a(arrangement, alignment, composer)
}

/**
 * Compose's Top and SpaceBetween arrangements, readable as fields.
 */
object Arrangements {
    val TOP: Arrangement.Vertical = Arrangement.Top
    val SPACE_BETWEEN: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
