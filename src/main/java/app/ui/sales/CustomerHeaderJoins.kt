// The pieces that the customer list's header (CustomerPickerContent) calls and that no file holds, written from its calls.
package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.camera.OptionalValue
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda
import navigation.navigateToLogin

/** The list's state as the header reads it: the customers, or null while none are loaded. */
fun OptionalValue<*>.data(): Any? = if (this is app.ui.state.UiState.Success<*>) data else value

/** The multi-select bar's leading button: the first commit's ResetAction (kind 0 leaves the selection). */
internal typealias CustomerViewModelAction = ResetAction

/** Select all: with every shown customer selected, the selection is emptied; else every shown customer is selected. */
class SelectAllAction(
    private val allSelected: Boolean,
    private val viewModel: CustomerViewModel,
    private val customerList: MutableState<*>,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val list = (customerList.value as OptionalValue<*>).data() as List<CustomerEntity>?
        viewModel.selectedIds.value = if (allSelected) emptySet() else list.orEmpty().map { it.id }.toSet()
    }
}

/** The select-all button's label, as its action reads the same allSelected. */
class SelectAllLabel(private val kind: Int, private val allSelected: Boolean) : Lambda<Unit>(3), (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        Text(if (allSelected) "取消全选" else "全选")
    }
}

/** The header's current tab (客户管理): a tap stays on the list. */
object CustomerTabAction {
    @JvmField val instance: () -> Unit = {}
}

object SalesComposables {
    /** The multi-select bar's leading button: leave the selection. */
    val selectionLeadingIcon: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, contentDescription = "取消") }

    /** The header's trailing button, to the messages. */
    val headerActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Notifications, contentDescription = "消息") }
}

/** NavRouteAction 28, after the identity is reset: back to login with the back stack cleared. */
fun C.o_2.r0(navigator: androidx.navigation.NavHostController) = navigator.navigateToLogin()
