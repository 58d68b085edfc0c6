/*
 * Composes the form's action controls. Kind 0 passes one remembered listener, built with kind 0,
 * to a single call. Any other kind puts two controls in a row with a 4 dp gap between them: a
 * listener built with kind 1 and a reset action over the room and error states.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.community.v1_2

@Composable
internal fun MeasureContentLambda(
    viewModel: RemarkSubmitHandler,
    roomState: MutableState<Any?>,
    statusText: MutableState<Any?>,
    errorText: MutableState<Any?>,
    kind: Int
) {
    when(kind) {
        // Keyed on viewModel, so a new listener is built only when the view model instance
        // changes.
        0 -> v1_2.a(
            remember(viewModel) { ActionListenerLambda(viewModel, roomState, statusText, errorText, 0) },
            content = ComposableSingletons.singleActionContent
        )
        else -> Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Uses the same keying as the kind 0 branch. A different kind is passed here, so this
            // listener can act differently.
            v1_2.t(
                remember(viewModel) { ActionListenerLambda(viewModel, roomState, statusText, errorText, 1) },
                content = ComposableSingletons.primaryActionContent
            )
            Spacer(Modifier.width(4.dp))
            // Only resets the two states, so it is remembered without keys
            v1_2.o(
                remember { ResetFormAction(8, roomState, errorText) },
                content = ComposableSingletons.secondaryActionContent
            )
        }
    }
}
