package app.ui.sales

import app.measure.MeasureComposables
import kotlin.jvm.internal.Lambda

/**
 * Looks up the item at the given index in [items] and passes it to [callback].
 * The single-argument constructor uses [MeasureComposables.presetItems] as the list.
 */
internal class ListItemSelector(
    private val items: List<Any?>,
    private val kind: Int,
    val callback: (Any?) -> Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * invoke never reads kind, so the fixed 17 does not change the lookup.
     */
    constructor(callback: (Any?) -> Any?) : this(MeasureComposables.presetItems, 17, callback)

    override fun invoke(args: Any?): Any? {
        // args must be a Number. An index outside items throws IndexOutOfBoundsException before
        // callback runs.
        val targetId = items[(args as Number).toInt()]
        return callback(targetId)
    }
}
