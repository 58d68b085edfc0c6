/*
 * Calls OrderActionBar with the captured order, the editable flag and six callbacks whenever
 * invoked with a Composer.
 */
package app.order.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.brisatra.app.data.remote.api.OrderDto
import kotlin.jvm.internal.Lambda

class OrderDetailRenderer(
    val order: OrderDto,
    val editable: Boolean,
    val onRetry: () -> Unit,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val onPick: () -> Unit,
    val onCapture: () -> Unit,
    val changedMask: Int,
    val kind: Int,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        `$changed`: Int,
    ) {
        // Not a parameter: the Compose plugin takes any function with a `$composer` parameter for a composable one.
        val `$composer` = composer
        // The incoming $changed is not used. The mask comes from the stored changedMask with its
        // lowest bit set (for example 4 becomes 5) and is then passed through updateChangedFlags.
        val `$dirty` = updateChangedFlags(changedMask or 1)
        OrderActionBar(order, editable, onRetry, onCancel, onConfirm, onDismiss, onPick, onCapture, `$composer`, `$dirty`)
    }
}
