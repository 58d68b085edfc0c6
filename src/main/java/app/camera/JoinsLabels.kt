// Joins: the name the camera folder's ToastTimeout calls.
package app.camera

import androidx.compose.runtime.MutableState

/** Whether the capture's waiting state still shows. */
val MutableState<Boolean>.isShowing: Boolean get() = value
