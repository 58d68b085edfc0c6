/*
 * A click action on FeedbackViewModel. Kind 0 removes value, a url, from mutableUris, and any
 * other kind stores value as the current mutablePhase.
 */
package app.aftersale.ui

private class PhotoRemoveOrPhaseAction(
    private val viewModel: FeedbackViewModel,
    private val value: String,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val url = value
                viewModel.mutableUris.value = viewModel.mutableUris.value.minus(url)
            }
            else -> {
                val phase = value
                viewModel.mutablePhase.value = phase
            }
        }
    }
}
