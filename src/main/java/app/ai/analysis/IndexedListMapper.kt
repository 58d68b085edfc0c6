/*
 * Turns an index into next applied to the item at that index; an index outside items throws.
 */
package app.ai.analysis

class IndexedListMapper(val items: List<Any?>, val kind: Int, val next: Function1<Any?, Any?>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return next(items[index])
    }
}
