/*
 * Zero-argument callback that, when invoked, hands its stored item to the click handler.
 */
package app.dashboard2

import app.challenge.ComposeOwner

class ItemClickAction(
    private val onClick: (Any) -> Unit,
    private val item: ComposeOwner,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
