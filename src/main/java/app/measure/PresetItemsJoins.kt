// The list that app.ui.sales.ListItemSelector's one-argument form reads (MeasureComposables.presetItems); no file fills it.
package app.measure

object MeasureComposables {
    /** The items whose index ListItemSelector(callback) hands on as the item itself. */
    val presetItems: List<Any?> = emptyList()
}
