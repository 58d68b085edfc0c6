/*
 * Click handler for order-audit cards: it stores the DTO in AuditSelection, then navigates to the
 * order or contract review route carrying the DTO id.
 */
package app.finance

import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.AuditOrderDto

/**
 * 点击进入财务审核页面。
 * @param kind 路由后缀索引：0 = "order/"，其他 = "contract/"；
 */
class OpenFinanceReviewAction(
	private val dto: AuditOrderDto,
	private val navigator: NavController,
	private val kind: Int,
) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> {
				// 先记下当前审核单，再跳转
				AuditSelection.selectedOrder = dto
				// For example, id 42 with kind 0 gives finance_review/order/42.
				navigator.navigate("finance_review/order/" + dto.id)
			}
			else -> {
				AuditSelection.selectedOrder = dto
				navigator.navigate("finance_review/contract/" + dto.id)
			}
		}
	}
}
