/*
 * Composable lambda that forwards its captured icon, colours, texts, click handler and modifier to
 * DashboardComponents.SummaryLine.
 */
package app.dashboard2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.lambda.ComposeRememberKeys

class UserItemContent(
    private val icon: ImageVector,
    private val tint: Color,
    private val textColor: Color,
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer2: Composer, changed: Int) {
        // Ignores the changed argument and derives flags from the captured changedFlags with its
        // lowest bit set, as the list content lambdas do.
        val flags = ComposeRememberKeys.changedFlagsOf(changedFlags or 1)
        DashboardComponents.SummaryLine(icon, tint, textColor, title, subtitle, onClick, modifier, composer2, flags)
    }
}
