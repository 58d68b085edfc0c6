// Joins the made-up names app.ui.layout.RowKt (the row's measure policy) and Arrangement (its start arrangement),
// as the report status rows (app.ui.sales.ReportStatusRows) call them.
package app.ui.layout

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: androidx.compose.ui.Alignment.Vertical, composer: androidx.compose.runtime.Composer) =
        RowPolicies.rowMeasurePolicy(arrangement, alignment, composer)
}

object Arrangement {
    val start: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
}
