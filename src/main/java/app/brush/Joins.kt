// ui-text's TextForegroundStyle as the copies app/brush/BrushStyle.kt and BrushSupplier.kt name it: the
// members that they override and read. The library's own is internal, with a `brush` property and a `color` in place of
// getBrush()/getIntrinsicSize(), so no alias can stand for it.
package app.brush

import app.graphics.Fill

interface BrushStyleSource {
    val alpha: Float

    fun getBrush(): Fill?

    fun getIntrinsicSize(): Long
}
