// Joins: app.screens.BorderBuilder.showItemSection, the order sheet's audit page as app.finance.ItemSectionContent (its restart) calls it.
package app.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.finance.AuditViewModel
import app.finance.SheetAuditScreen

object BorderBuilder {
    /** 下单审核 (finance_sheet/{id}) for the sheet [id]. */
    @Composable
    fun showItemSection(nav: NavHostController, id: Int, viewModel: AuditViewModel) = SheetAuditScreen(nav, id, viewModel)
}
