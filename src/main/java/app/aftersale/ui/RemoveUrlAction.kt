/*
 * Removes a URL from attachments (branch 0) or items by assigning a new list to the state.
 */
package app.aftersale.ui

class RemoveUrlAction(
	private val viewModel: AfterSaleViewModel,
	private val url: String,
	private val branch: Int
) : () -> Unit {
	override fun invoke() {
		when (branch) {
			0 -> {
				val v = viewModel
				// List minus drops only the first equal entry, and an absent url leaves the
				// contents unchanged.
				v.attachments.value = v.attachments.value - url
			}
			else -> {
				val v = viewModel
				v.items.value = v.items.value - url
			}
		}
	}
}
