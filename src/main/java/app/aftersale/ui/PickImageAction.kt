package app.aftersale.ui

import app.routes.PickerCallbacks

class PickImageAction(
    private val picker: PickerCallbacks,
    private val viewModel: AfterSaleViewModel,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            // Both branches request images only. The branch chooses which list receives the
            // result.
            0 -> picker.invoke("image/*", PhotoPickCallback(viewModel, 0))
            else -> picker.invoke("image/*", PhotoPickCallback(viewModel, 1))
        }
    }
}
