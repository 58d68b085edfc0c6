/*
 * Bundles the arguments of onCaptureClick into a no-argument function object, so a click handler
 * can forward them unchanged on every call.
 */
package app.camera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class LocationCaptureAction(
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val coroutineScope: CoroutineScope,
    private val pendingState: MutableState<Boolean?>,
    private val onLocationResult: (Double, Double) -> Unit,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Each call passes the same state holders, so whatever onCaptureClick writes into pendingState
     * or loadingState is seen by the code that created them.
     */
    override fun invoke() {
        onCaptureClick(
            context = context,
            permissionLauncher = permissionLauncher,
            coroutineScope = coroutineScope,
            pendingState = pendingState,
            onLocationResult = onLocationResult,
            loadingState = loadingState,
        )
    }
}
