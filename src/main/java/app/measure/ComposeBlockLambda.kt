/*
 * Renders one of two nearly identical composable blocks, chosen by caseIndex. Each block calls
 * x0.v1_2.a with a TicketLoadAction built from the captured view model, state index and text
 * state. Both branches share the same skip check, colour constant and trailing flag arguments.
 * Their third argument is true only while isLoadingState is not true. Case 0 uses action index 0
 * and the first label, and any other caseIndex uses index 1 and the second label.
 */
package app.measure

import A0.f0_2
import A0.q_2

class ComposeBlockLambda(
    val viewModel: MeasureUploadViewModel,
    val stateIndex: Int,
    val textState: f0_2<Any?>,
    val isLoadingState: f0_2<Boolean>,
    val caseIndex: Int
) : Function2<q_2, Int, Unit> {
    override fun invoke(composer: q_2, changed: Int) {
        // Only 0 is matched, so every other value, negative ones included, takes the second
        // branch.
        when (caseIndex) {
            // Skip when the composer reports that nothing changed
            0 -> if ((changed and 0xb) == 2 && composer.G()) {
                composer.T()
            } else {
                // The branches differ only in the action index and the label passed here.
                x0.v1_2.a(
                    TicketLoadAction(viewModel, stateIndex, textState, 0),
                    null,
                    !isTrue(isLoadingState),
                    null,
                    app.ui.community.U_2.a(T0.E_2.c(4293348412L), 0L, 0L, 0L, composer, 14),
                    null,
                    null,
                    null,
                    null,
                    ComposableSingletons.firstButtonLabel,
                    composer,
                    805306368,
                    490
                )
            }
            else -> if ((changed and 0xb) == 2 && composer.G()) {
                composer.T()
            } else {
                x0.v1_2.a(
                    TicketLoadAction(viewModel, stateIndex, textState, 1),
                    null,
                    !isTrue(isLoadingState),
                    null,
                    app.ui.community.U_2.a(T0.E_2.c(4293348412L), 0L, 0L, 0L, composer, 14),
                    null,
                    null,
                    null,
                    null,
                    ComposableSingletons.secondButtonLabel,
                    composer,
                    805306368,
                    490
                )
            }
        }
    }
}
