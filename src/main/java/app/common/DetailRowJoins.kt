// A label-value line of the detail cards.
package app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.InkPrimary
import theme.InkSecondary

/** [label] on the left, [value] on the right in [valueColor]. */
@Composable
fun row(label: String, value: String, valueColor: Color = InkPrimary) {
    Row(Modifier.fillMaxWidth().padding(vertical = 7.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = InkSecondary, fontSize = 12.5.sp)
        Text(value, color = valueColor, fontSize = 12.5.sp)
    }
}

/** The review card's money format, and the finance list row that GoalCardLambda restarts, under the names they call. */
object ClipModifiers {
    fun formatAmount(amount: Double): String = String.format(java.util.Locale.US, "%,.2f", amount)

    /** The finance list row (title, subtitle, amount, leading content, divider, tap) in its compiled form. */
    fun GoalCard(
        label: String, subLabel: String, value: String, color: Long, content: (androidx.compose.runtime.Composer, Int) -> Unit,
        background: Long, textColor: Long, enabled: Boolean, onClick: () -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = app.ui.helpers.BooleanHashCombiner.listItem(label, subLabel, value, color, content, background, textColor, enabled, onClick, composer, changed, default)
}

/** A list's load state, as the performance page's target dialog (app.challenge.ActionButtonContent) hands it on. */
typealias LoadState = app.camera.OptionalValue<*>
