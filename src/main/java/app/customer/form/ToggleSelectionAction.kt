/*
 * Click handler that toggles an item in a shared selection list: a selected item is removed,
 * otherwise it is appended. Both action codes behave the same.
 */
package app.customer.form

class ToggleSelectionAction(
    val selected: kotlin.Boolean,
    val selectedItems: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val item: kotlin.String,
    val action: kotlin.Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                if (selected) {
                    // remove drops only the first matching entry and add does not check for
                    // duplicates, so selected has to match the list's contents.
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }
            }

            else -> {
                if (selected) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }
            }
        }
    }
}
