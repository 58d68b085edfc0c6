/*
 * Turns a list into an index-to-value function: invoke reads the element at the given index and
 * returns it after the supplied transform. The secondary constructor chooses that list from a kind
 * code and uses the primary list for any unmatched kind.
 */
package app.order.tracking

import app.ui.helpers.PhotoUploader
import app.surveyor.MeasureTaskScreens
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui2.HelpScreen

/**
 * indexed → items[it] 映射
 *
 * @param transform 对每个元素执行的变换函数
 */
internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val kind: Int,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {
    // Without an explicit list, the backing list is picked by kind.
    constructor(kind: Int, transform: (Any?) -> Any?) : this(
        when (kind) {
            1 -> PhotoUploader.secondaryItems
            10 -> MeasureTaskScreens.statusTabs
            13 -> AfterSaleScreens.dateFilterOptions
            20 -> HelpScreen.items
            else -> PhotoUploader.primaryItems
        },
        kind,
        transform
    )

    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException, because nothing clamps or
        // checks it.
        val item = items[index]
        return transform(item)
    }
}
