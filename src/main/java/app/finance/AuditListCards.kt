/*
 * Renders one audit list as cards, with the tab index deciding which DTO list the held result
 * contains and how each item maps to a title, subtitle, amount, action icon and click handler
 * passed to ClipModifiers.renderAuditCard.
 */
package app.finance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.lambda.ReportLambda
import app.ui.sales.ReviewContent
import com.brisatra.app.data.remote.api.AuditChangeDto
import com.brisatra.app.data.remote.api.AuditOrderDto
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.SheetAuditDto

/**
 * tabIndex fixes the expected element type: 0 AuditChangeDto, 2 SheetAuditDto, 3 AuditPaymentDto,
 * and 1 or any other value AuditOrderDto.
 */
class AuditListCards(
	private val itemsHolder: OptionalValue<*>,
	private val navigator: NavController,
	private val tabIndex: Int,
) {
	@Composable
	@Suppress("UNCHECKED_CAST")
	fun invoke(cardScope: ColumnScope) {
				when (tabIndex) {
					0 -> {
						// itemsHolder must be a SuccessResult, or this cast throws
						// ClassCastException; because the element type is erased, a list of the
						// wrong DTO only fails when an item is read.
						val items = (itemsHolder as SuccessResult<List<AuditChangeDto>>).data
						items.forEachIndexed { idx, x ->
							val customerName = x.customer_name ?: ("客户#" + x.customer_id)
							val title = customerName + " · 合同变更"
							val subtitle = (x.initiator_name ?: "-") + "发起 · " + ClipModifiers.formatDate(x.created_at) + " · " + (x.delta_handling_label ?: "")

							// Zero and positive deltas get an explicit plus, e.g. 120.0 shows as
							// "+" before the formatted amount; this code adds no sign to negative
							// deltas.
							val sign = if (x.delta_amount >= 0) "+" else ""
							val amountStr = sign + ClipModifiers.formatAmount(x.delta_amount)
							val amountColor = if (x.delta_amount >= 0) AuditPalette.colorTextPrimary else AuditPalette.colorSurfaceVariant

							// showDivider is false only for the last item, so a list of one card
							// draws no divider.
							ClipModifiers.renderAuditCard(
								title = title,
								subtitle = subtitle,
								amount = amountStr,
								amountColor = amountColor,
								actionIcon = ReportLambda(16, x),
								showDivider = idx < items.size - 1,
								onClick = SwitchAction(x, 22, navigator)
							)
						}
					}

					1 -> {
						val items = (itemsHolder as SuccessResult<List<AuditOrderDto>>).data
						items.forEachIndexed { idx, x ->
							val customerName = x.customer_name ?: ("客户#" + x.customer_id)
							val title = customerName + " · 报单审核"
							val subtitle = (x.sales_name ?: "-") + "提交 · " + ClipModifiers.formatDate(x.submitted_at ?: x.created_at)

							// contract_amount is used only when above zero, so contract_amount 0.0
							// with total_amount 350.0 shows the formatted 350.0.
							val amountStr = ClipModifiers.formatAmount(if (x.contract_amount > 0.0) x.contract_amount else x.total_amount)

							ClipModifiers.renderAuditCard(
								title = title,
								subtitle = subtitle,
								amount = amountStr,
								actionIcon = null,
								showDivider = idx < items.size - 1,
								onClick = OpenFinanceReviewAction(x, navigator, 0)
							)
						}
					}

					2 -> {
						val items = (itemsHolder as SuccessResult<List<SheetAuditDto>>).data
						items.forEachIndexed { idx, x ->
							val financeStatus = x.finance_audit_status ?: "pending"

							val customerName = x.customer_name ?: "客户"
							val title = customerName + " · 下单审核"

							val subtitle = buildString {
								append(x.order_no ?: ("任务#" + x.task_id))
								append(" · " + (x.sales_name ?: "-"))
								// Pending sheets show their confirmation time; any other status
								// shows the finance auditor and audit time.
								when (financeStatus) {
									"pending" -> append(" · " + ClipModifiers.formatDate(x.confirmed_at))
									else -> append(" · " + (x.finance_auditor ?: "-") + "审 · " + ClipModifiers.formatDate(x.finance_audit_at))
								}
							}

							ClipModifiers.renderAuditCard(
								title = title,
								subtitle = subtitle,
								amount = ClipModifiers.formatAmount(x.contract_amount),
								actionIcon = ReviewContent(financeStatus, 1),
								showDivider = idx < items.size - 1,
								onClick = SwitchAction(x, 23, navigator)
							)
						}
					}

					3 -> {
						val items = (itemsHolder as SuccessResult<List<AuditPaymentDto>>).data
						items.forEachIndexed { idx, x ->
							val customerName = x.customer_name ?: ("客户#" + x.customer_id)
							val typeLabel = x.payment_type_label ?: ""
							val title = customerName + " · " + typeLabel

							// Only status rejected shows the reject reason, with "-" when it is
							// null; every other status shows the reviewed label and time.
							val subtitle = if (x.status == "rejected") {
								"驳回：" + (x.reject_reason ?: "-") + " · " + ClipModifiers.formatDate(x.reviewed_at)
							} else {
								"审结 · " + ClipModifiers.formatDate(x.reviewed_at)
							}
							// Only payment_type refund gets a leading minus.
							val prefix = if (x.payment_type == "refund") "-" else ""

							ClipModifiers.renderAuditCard(
								title = title,
								subtitle = subtitle,
								amount = prefix + ClipModifiers.formatAmount(x.amount),
								amountColor = AuditPalette.colorTextSecondary,
								actionIcon = ListItemCallback(x, 1),
								actionIconTint = AuditPalette.colorTextSecondary,
								showDivider = idx < items.size - 1,
								onClick = ResultCallback(x, navigator, 1)
							)
						}
					}

					else -> {
						// Any tab index outside 0 to 3 opens the contract review route, through
						// OpenFinanceReviewAction kind 1.
						val items = (itemsHolder as SuccessResult<List<AuditOrderDto>>).data
						items.forEachIndexed { idx, x ->
							val customerName = x.customer_name ?: ("客户#" + x.customer_id)
							val title = customerName + " · 合同审核"
							val subtitle = (x.sales_name ?: "-") + "提交 · " + ClipModifiers.formatDate(x.submitted_at)

							ClipModifiers.renderAuditCard(
								title = title,
								subtitle = subtitle,
								amount = ClipModifiers.formatAmount(x.contract_amount),
								actionIcon = null,
								showDivider = idx < items.size - 1,
								onClick = OpenFinanceReviewAction(x, navigator, 1)
							)
						}
					}
				}
	}
}
