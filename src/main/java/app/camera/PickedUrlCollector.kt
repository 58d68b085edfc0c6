/*
 * Suspend callback that, when the shared picker state holds a success, passes its URL to the
 * listener and then calls reset on the controller, in that order.
 */
package app.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PickedUrlCollector(
    private val onUrlPicked: (String) -> Unit,
    private val controller: ImagePickerController,
    private val pickerState: MutableState<ImagePickerState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pickerState.value is ImagePickerSuccessState) {
            val state = pickerState.value
            onUrlPicked((state as ImagePickerSuccessState).url)
            controller.reset()
        }
    }
}
