/*
 * Delegates to the view model's loadPkChallenges to reload the list.
 */
package app.challenge

internal class RefreshPkCoroutine(
    private val viewModel: PkViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadPkChallenges()
    }
}
