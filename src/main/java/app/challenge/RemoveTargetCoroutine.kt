/*
 * Delegates to the view model's loadLeaderboard for the given period.
 */
package app.challenge

internal class RemoveTargetCoroutine(
    private val viewModel: PkViewModel,
    private val target: Period,
) {
    suspend operator fun invoke() {
        viewModel.loadLeaderboard(target)
    }
}
