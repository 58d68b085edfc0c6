/*
 * Maps the branch to one view-model call: 0 clears the keyword, 1 and 2 refresh tasks, and others
 * refresh the after-sale count.
 */
package app.aftersale.ui

class ResetFilterAction(
	private val viewModel: InstallViewModel,
	private val branch: Int
) : () -> Unit {
	override fun invoke() {
		when (branch) {
			0 -> viewModel.keywordState.value = ""
			1 -> viewModel.refreshTasks()
			2 -> viewModel.refreshTasks()
			else -> viewModel.refreshAfterSalesCount()
		}
	}
}
