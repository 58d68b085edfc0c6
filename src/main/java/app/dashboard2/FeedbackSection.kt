/*
 * Two click handlers share a caller-owned saving flag. FeedbackSection's first click only sets the
 * flag, which switches to the expanded label whose click runs onSave. FollowUpConfirmButton clears
 * the flag and then calls onSave.
 */
package app.dashboard2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.followup.ui.ComposableSingletons
import app.ui.community.v1_2

@Composable
fun FeedbackSection(
    saving: MutableState<Boolean>, onSave: () -> Unit
) {
    if (!saving.value) {
        // remember without keys keeps one lambda that only sets the flag; the next recomposition
        // takes the other branch.
        val onClick = remember { { saving.value = true } }
        v1_2.t(onClick, content = FeedbackSectionLabels.collapsed)
    } else {
        v1_2.t(onSave, content = FeedbackSectionLabels.expanded)
    }
}

@Composable
fun FollowUpConfirmButton(
    saving: MutableState<Boolean>, onSave: () -> Unit
) {
    // Keyed on onSave, the lambda is rebuilt when the callback changes, and the flag is cleared
    // before onSave runs.
    val onClick = remember(onSave) {
        {
            saving.value = false
            onSave()
        }
    }
    v1_2.t(onClick, content = ComposableSingletons.confirmLabel)
}
