/*
 * Renders a finance card's list body from an overview object as a composable lambda that takes a
 * scope, a composer and change flags. Index 0 lists up to eight recent audits, each with a leading
 * flag marking approval. Any other index lists up to five receivables, showing contract, paid and
 * balance amounts. Both branches draw only when inputs changed or the composer cannot skip.
 */
package app.finance

import androidx.compose.runtime.Composer
import app.ui.common.FlagContent
import app.ui.helpers.BooleanHashCombiner
import com.brisatra.app.data.remote.api.FinanceOverviewDto

// Card body listing either the recent audits (index 0) or the receivables of the overview.
class FinanceCardContent(
    private val ov: FinanceOverviewDto,
    private val index: Int,
) : (g0.v, Composer, Int) -> Unit {
    override fun invoke(scope: g0.v, composer: Composer, changed: Int) {
        val s = ov
        when (index) {
            in 0..0 -> {
                // Rows are drawn unless the masked change bits equal 16 and the composer is
                // skipping; in that case the whole group is skipped instead.
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    s.recentAudits.take(8).forEachIndexed { i, audit ->
                        val action = audit.action
                        // The match is case-sensitive, and a null action counts as not approved.
                        val approved = action != null && action.contains("通过", false)
                        val actionLabel = audit.action ?: "审核"
                        val detail = audit.detail ?: ""
                        // Trimming strips separator dots and spaces at both ends. For example,
                        // action "审核" with an empty detail gives "审核 · ", which becomes "审核".
                        val title = (actionLabel + " · " + detail).trim('·', ' ')
                        val userName = audit.user_name ?: "-"
                        val sub = userName + " · " + BooleanHashCombiner.formatDateTime(audit.created_at)
                        val leading = I0.r_2.b(composer, -261753940, FlagContent(3, approved))
                        // Every shown row except the last gets a divider. With 12 audits, min(12,
                        // 8) - 1 = 7, so rows 0 to 6 get dividers.
                        val showDivider = i < s.recentAudits.size.coerceAtMost(8) - 1
                        BooleanHashCombiner.listItem(
                            title,
                            sub,
                            "",
                            0L,
                            leading,
                            0L,
                            0L,
                            showDivider,
                            null,
                            composer,
                            24960,
                            360
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            else -> {
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    s.receivables.take(5).forEachIndexed { i, receivable ->
                        val customerName = receivable.customer_name ?: "客户#" + receivable.id
                        val amounts = "合同 " +
                            BooleanHashCombiner.formatMoney(receivable.contract_amount) +
                            " · 已收 " +
                            BooleanHashCombiner.formatMoney(receivable.paid_amount)
                        // The balance goes in as the trailing text. Dividers follow the same
                        // last-row rule, capped at 5.
                        BooleanHashCombiner.listItem(
                            customerName,
                            amounts,
                            BooleanHashCombiner.formatMoney(receivable.balance),
                            ComposeHelpersKt.colorSurfaceVariant,
                            null,
                            0L,
                            0L,
                            i < s.receivables.size.coerceAtMost(5) - 1,
                            null,
                            composer,
                            0,
                            368
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
