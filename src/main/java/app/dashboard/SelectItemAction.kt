package app.dashboard

/**
 * Passes the two strings of the entry at the index given by the kind to the action;
 * any kind above 2 uses the entry at index 3.
 */
class SelectItemAction(
    private val kind: Int,
    private val pairs: List<EntryItem>,
    private val action: (String, String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // pairs needs kind+1 entries for kinds 0..2 and four for any other kind, negative ones
        // included.
        when (kind) {
            0 -> action(pairs[0].title, pairs[0].value)
            1 -> action(pairs[1].title, pairs[1].value)
            2 -> action(pairs[2].title, pairs[2].value)
            else -> action(pairs[3].title, pairs[3].value)
        }
    }
}
