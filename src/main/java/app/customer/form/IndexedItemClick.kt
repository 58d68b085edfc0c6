/*
 * Turns a one-argument click callback into a call to a two-argument handler, and the action code
 * decides which pair is passed and what is returned.
 */
package app.customer.form

class IndexedItemClick(
    val action: kotlin.Int,
    val items: kotlin.collections.List<kotlin.Any?>,
    val onItemAction: ((kotlin.Any?, kotlin.Any?) -> kotlin.Any?)
) : (kotlin.Any?) -> kotlin.Any? {
    override fun invoke(position: kotlin.Any?): kotlin.Any? {
        when (action) {
            0 -> {
                // The position must be a Number. Code 0 passes the whole list and the index, then
                // returns Unit whatever the handler returns.
                val index = (position as kotlin.Number).toInt()
                onItemAction(
                    items,
                    index
                )
                return kotlin.Unit
            }

            else -> {
                val index = (position as kotlin.Number).toInt()
                // The item is looked up before the handler runs, so an index outside the list
                // throws first; for example, position 2 passes (2, items[2]).
                val item = items[index]
                return onItemAction(
                    index,
                    item
                )
            }
        }
    }
}
