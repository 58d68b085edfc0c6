/*
 * Renders a Compose Button in one of two variants, backed by a TextFieldAction built from the
 * stored callback and expandedState. The action is remembered with onClick as the key, so it is
 * rebuilt only when a different callback object arrives.
 */
package app.measure

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dailyreport.TextFieldAction
import kotlin.jvm.internal.Lambda

class ActionButtonLambda(
    onClick: Lambda<*>,
    private val enabled: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val variant: Int
) {
    /**
     * The Lambda from the constructor is cast to Function1 once here, and each branch later casts
     * this same reference.
     */
    private val onClick: Function1<*, *> = onClick as Function1<*, *>

    @Composable
    operator fun invoke() {
        // Variant 0 builds its action with mode 1 and uses content entry38; every other value,
        // such as 5, falls to mode 2 with entry42.
        when (variant) {
            0 -> {
                val action = remember(onClick) { TextFieldAction(onClick as ConfirmCallback, expandedState, 1) }
                Button(onClick = action, enabled = !enabled, content = UploadKeyRegistry.entry38)
            }
            else -> {
                val action = remember(onClick) { TextFieldAction(onClick as ConfirmCallback, expandedState, 2) }
                Button(onClick = action, enabled = !enabled, content = UploadKeyRegistry.entry42)
            }
        }
    }
}
