// Joins: UiActionHandler (app/aftersale/ui/UiActionHandler.kt, out: its kinds 6-9 reach library internals) in the
// call-log form that the call list's row builds: a tap runs its kind 13, moved to openCallLogCustomer.
package app.aftersale.ui

import android.content.Context
import androidx.navigation.NavController
import app.ai.analysis.setKeyword
import com.brisatra.app.data.remote.api.CallLogDto

class UiActionHandler(
    private val dto: CallLogDto,
    itemScope: androidx.compose.foundation.lazy.a_2,
    private val navController: NavController,
    private val context: Context,
) : () -> Any? {
    override fun invoke(): Any? = openCallLogCustomer(dto, navController, context)
}

/** Its kind 11 in the AI picker's form (AiSalesPickerContent kind 0): a department picked in the menu becomes the calls' keyword, as the view model takes it (setKeyword), and the menu closes. */
@Suppress("UNUSED_PARAMETER")
fun UiActionHandler(viewModel: app.ai.analysis.AiAnalysisViewModel, department: String, menu: androidx.compose.runtime.MutableState<Boolean>, kind: Int): () -> Unit =
    { viewModel.setKeyword(department); menu.value = false }
