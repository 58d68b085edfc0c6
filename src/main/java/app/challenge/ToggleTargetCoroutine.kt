/*
 * Delegates to the view model's loadMyStats for the given period.
 */
package app.challenge

internal class ToggleTargetCoroutine(
    private val viewModel: PkViewModel,
    private val target: Period,
) {
    suspend operator fun invoke() {
        viewModel.loadMyStats(target)
    }
}
