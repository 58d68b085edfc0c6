/*
 * Composable wrapper that shows EvlaToList with the given logs and dismiss callback; both branches
 * make the same call, so the action code does not change what is shown.
 */
package app.customer.form

import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.EvlaToDto

class ListItemComposable(
    val items: kotlin.collections.List<EvlaToDto>,
    val onDismiss: (() -> kotlin.Unit),
    val action: kotlin.Int
) {
    /**
     * Because invoke is an operator, an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        when (action) {
            0 -> {
                EvlaToList(
                    logs = items,
                    onDismiss = onDismiss
                )
            }

            else -> {
                EvlaToList(
                    logs = items,
                    onDismiss = onDismiss
                )
            }
        }

    }
}
