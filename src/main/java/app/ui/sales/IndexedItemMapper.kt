/*
 * Adapts an array and a transform into an index-taking function that returns the transformed
 * element at that index.
 */
package app.ui.sales

class IndexedItemMapper(
    val items: Array<Any?>,
    val kind: Int,
    val transform: (Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> transform(items[index])
            else -> transform(items[index])
        }
    }
}
