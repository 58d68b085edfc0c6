/*
 * Click action for one user row: every kind runs the same two steps, passing the user's id to
 * onSelect and then setting selectedState to false.
 */
package app.dashboard2

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.SalesUserDto

class UserSelectAction(
    private val onSelect: (Int) -> Unit,
    private val user: SalesUserDto,
    private val selectedState: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // onSelect runs before the state is set, so it still sees selectedState's prior
                // value.
                onSelect(user.id)
                selectedState.value = false
            }

            1 -> {
                onSelect(user.id)
                selectedState.value = false
            }

            else -> {
                onSelect(user.id)
                selectedState.value = false
            }
        }
    }
}
