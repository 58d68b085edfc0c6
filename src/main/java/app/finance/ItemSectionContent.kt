/*
 * A composable that forwards the navigation controller, input and AuditViewModel to
 * BorderBuilder.showItemSection, whatever the value of kind.
 */
package app.finance

import androidx.compose.runtime.Composable
import app.nav.NavigationController
import app.screens.BorderBuilder

@Composable
fun ItemSectionContent(kind: Int, owner: NavigationController, input: Int, position: AuditViewModel) {
    when (kind) {
        0 -> BorderBuilder.showItemSection(owner, input, position)
        else -> BorderBuilder.showItemSection(owner, input, position)
    }
}
