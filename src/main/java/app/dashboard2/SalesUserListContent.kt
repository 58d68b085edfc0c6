/*
 * Turns a stored user list, selection index and callback into a composable lambda. Kind 0 calls
 * SalesUserDropdown; any other kind calls SalesUserField.
 */
package app.dashboard2

import androidx.compose.runtime.Composer
import app.challenge.DashboardScreensKt
import app.lambda.ComposeRememberKeys
import com.brisatra.app.data.remote.api.SalesUserDto

class SalesUserListContent(
    private val users: List<SalesUserDto>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The changed argument is not read; flags come from the captured changedFlags with
                // its lowest bit forced on.
                val flags = ComposeRememberKeys.changedFlagsOf(changedFlags or 1)
                DashboardComponents.SalesUserDropdown(users, selectedIndex, onSelect, composer, flags)
            }

            else -> {
                val flags = ComposeRememberKeys.changedFlagsOf(changedFlags or 1)
                DashboardScreensKt.SalesUserField(users, selectedIndex, onSelect, composer, flags)
            }
        }
    }
}
