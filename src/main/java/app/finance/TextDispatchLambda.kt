/*
 * Renders a title text with one of two composables chosen by a case number; 0 picks TitleText and
 * every other number PickerTitle.
 */
package app.finance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.camera.PickerScreens
import app.common.NamedValueRowStateFactory

private class TextDispatchLambda(private val caseId: Int, private val text: String, private val modifier: Modifier) : @Composable () -> Unit {
    @Composable override fun invoke() { when (caseId) {
        0 -> NamedValueRowStateFactory.TitleText(text, modifier)
        else -> PickerScreens.PickerTitle(text, modifier)
    } }
}
