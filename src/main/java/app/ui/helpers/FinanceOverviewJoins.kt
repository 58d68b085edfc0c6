// Joins app.ui.helpers.BooleanHashCombiner, the list row and formats that the finance overview's cards call.
package app.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.AuditPalette
import app.finance.ClipModifiers
import app.format.fmtMoney
import app.format.fmtTime

object BooleanHashCombiner {
    fun formatDateTime(value: String?): String = value.fmtTime()

    fun formatMoney(amount: Double): String = "¥" + amount.fmtMoney()

    /**
     * One row of an overview card in compiled form: [title] and [subtitle], [amount] in [amountColor] (bit 3 of [default]: the
     * text colour), the [leading] mark, a divider below; the audit rows' card draws it.
     */
    @Suppress("UNCHECKED_CAST")
    fun listItem(
        title: String, subtitle: String, amount: String, amountColor: Long, leading: Any?, titleColor: Long, subtitleColor: Long,
        showDivider: Boolean, onClick: (() -> Unit)?, composer: Composer, changed: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            ClipModifiers.renderAuditCard(
                title, subtitle, amount, if (default and 8 != 0) AuditPalette.colorTextPrimary else amountColor, leading,
                showDivider = showDivider, onClick = onClick ?: {},
            )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
