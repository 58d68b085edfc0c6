package app.ui.photo

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** photos.PhotoGrid in the form AfterSaleTicketsCard calls it: the size as an Int, left at 56 by bit 2 of [default]. */
fun PhotoGrid(items: List<*>, modifier: Modifier?, size: Int, onClick: (Any?) -> Unit, composer: Composer, changed: Int, default: Int) =
    photos.PhotoGrid(items, modifier, if (default and 4 != 0) 56f else size.toFloat(), onClick, composer, changed, default)
