/*
 * Click callback that writes the chosen filter text into one view model state and only then starts
 * the matching reload, so the new value is set before loading begins.
 */
package app.finance

/**
 * 筛选项选中回调。
 * @param kind 0 = reimburse（reimburseFilterState + loadSheetCounts），其他 = payments（selectedIdState + reloadPayments）。
 */
class AuditFilterAction(
	private val viewModel: FinanceViewModel2,
	private val text: String,
	private val kind: Int,
) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> {
				viewModel.reimburseFilterState.value = text
				viewModel.loadSheetCounts()
			}
			else -> {
				viewModel.selectedIdState.value = text
				viewModel.reloadPayments()
			}
		}
	}
}
