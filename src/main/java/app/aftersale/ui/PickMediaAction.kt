package app.aftersale.ui

/**
 * Kind 0 opens the image picker with handler kind 1. Every other kind opens the video picker with
 * handler kind 2.
 */
private class PickMediaAction(
    private val picker: (String, (Any?) -> Unit) -> Unit,
    private val viewModel: FeedbackViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                picker.invoke("image/*", PickerResultHandler(viewModel, 1))
            }
            else -> {
                picker.invoke("video/*", PickerResultHandler(viewModel, 2))
            }
        }
    }
}
