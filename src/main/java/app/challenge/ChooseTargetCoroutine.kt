/*
 * Delegates to the view model's loadTarget for the given period.
 */
package app.challenge

internal class ChooseTargetCoroutine(
    private val viewModel: PkViewModel,
    private val target: Period,
) {
    suspend operator fun invoke() {
        viewModel.loadTarget(target)
    }
}
