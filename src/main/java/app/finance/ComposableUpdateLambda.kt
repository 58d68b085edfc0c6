package app.finance

import androidx.compose.runtime.Composable
import app.common.choiceFields
import app.nav.NavigationController

class ComposableUpdateLambda(
    val navController: NavigationController,
    val itemId: Int,
    val model: FinanceFormModel,
    val changed: Int,
    val caseId: Int,
) {
    // Restart entry: both cases run choiceFields again with the same arguments.
    @Composable
    operator fun invoke() {
        // Both branches make the same call, so caseId does not change what is drawn.
        when (caseId) {
            0 -> choiceFields(navController, itemId, model)
            else -> choiceFields(navController, itemId, model)
        }
    }
}
