/*
 * Writes the captured user's id into the shared compose state when called, so readers of target
 * see the new selection.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlin.jvm.internal.Lambda

/**
 * Stores the id of the chosen sales user in [target].
 */
internal class SalesUserIdSetter(
    private val user: SalesUserDto,
    private val target: MutableState<Int?>,
    private val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Every branch, including any kind outside 0 to 3, makes the same assignment.
        when (kind) {
            0 -> target.value = user.id
            1 -> target.value = user.id
            2 -> { target.value = user.id }
            3 -> { target.value = user.id }
            else -> target.value = user.id
        }
    }
}
