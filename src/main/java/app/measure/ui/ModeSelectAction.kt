package app.measure.ui

import androidx.compose.runtime.MutableState

/**
 * Builds a click handler; the scope is set before the menu may close.
 */
internal fun ModeSelectAction(
    presenter: MeasureViewModel,
    role: UserRole,
    showMenu: MutableState<Boolean>
): () -> Unit = {
    presenter.setScope(role)
    // The member scope keeps the menu open so a member can be picked.
    if (role != UserRole.MEMBER) {
        showMenu.value = false
    }
}
