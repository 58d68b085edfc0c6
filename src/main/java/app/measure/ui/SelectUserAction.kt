/*
 * Builds a click handler that stores the chosen user's id on the presenter, reloads buildings,
 * then closes the menu.
 */
package app.measure.ui

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.SalesUserDto

internal fun SelectUserAction(
    presenter: MeasureViewModel,
    user: SalesUserDto,
    showMenu: MutableState<Boolean>
): () -> Unit = {
    val id = user.id
    presenter.selectedUserId.value = id
    presenter.loadBuildings()
    showMenu.value = false
}
